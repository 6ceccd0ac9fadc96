/*
 * One event detail record: title, creation time as a string of seconds, and the body as HTML text,
 * read through getters.
 */
package com.bean;

/**
 * 活动详情（"message" 数组元素）：标题、创建时间（秒，字符串）、正文 HTML。
 */
public class EventDetailsjsonList {
	public String title;
	public String createTimeUnix;
	public String mainBody;

	public EventDetailsjsonList() {
		super();
	}

	public String getTitle() {
		return title;
	}

	public String getCreateTimeUnix() {
		return createTimeUnix;
	}

	public String getMainBody() {
		return mainBody;
	}
}

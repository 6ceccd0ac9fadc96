/*
 * One entry of an event list: teletext id, title, cover path and creation time in seconds as a
 * string; MainEventListDetails reuses these fields unchanged.
 */
package com.bean;

/**
 * 活动列表的一项（"message" 数组元素）：图文id、标题、封面路径、创建时间（秒，字符串）。
 */
public class EventJsonList {
	public String teletextId;
	public String title;
	public String cover;
	public String createTimeUnix;

	public EventJsonList() {
		super();
	}

	public String getTeletextId() {
		return teletextId;
	}

	public String getTitle() {
		return title;
	}

	public String getCover() {
		return cover;
	}

	public String getCreateTimeUnix() {
		return createTimeUnix;
	}
}

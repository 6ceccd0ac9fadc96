/*
 * One notice in the notice list: id, title, summary and creation time in seconds as a string;
 * ReserveStarActivity reads only the title.
 */
package com.bean.main;

/**
 * 公告列表的一项：id、标题、简介、创建时间（秒，字符串）。
 */
public class MainNoticeListDetails {
	public String id;
	public String title;
	public String summary;
	public String createTimeUnix;

	public MainNoticeListDetails() {
		super();
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getCreateTimeUnix() {
		return createTimeUnix;
	}
}

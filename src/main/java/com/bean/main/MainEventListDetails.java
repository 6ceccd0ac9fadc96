package com.bean.main;

/**
 * 首页活动（图文）列表的一项：图文id、标题、封面路径、创建时间（秒，字符串）。
 */
public class MainEventListDetails {
	public String teletextId;
	public String title;
	public String cover;
	public String createTimeUnix;

	public MainEventListDetails() {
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

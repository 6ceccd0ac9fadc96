/*
 * One selection video entry: its id, title and cover image path, all strings read through getters.
 */
package com.bean.main.xuanbayanshi;

/**
 * 选拔视频列表的一项：id、标题、封面路径。
 */
public class XiaoyuanxuanbaListDetails {
	public String id;
	public String title;
	public String cover;

	public XiaoyuanxuanbaListDetails() {
		super();
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCover() {
		return cover;
	}
}

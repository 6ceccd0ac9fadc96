/*
 * A first-level zone: id and name come from ZoneBean, and its child venues sit in list, which is
 * null until assigned.
 */
package com.bean;

import java.util.List;

/**
 * 一级赛区：id、名称和其下的二级赛区（由 JsonList 及赛区菜单从 "message"/"venues" 手工填入）。
 */
public class ZoneItemBean extends ZoneBean {
	public List<ZoneBean> list;

	public ZoneItemBean() {
		super();
	}

	public List<ZoneBean> getList() {
		return list;
	}

	public void setList(List<ZoneBean> list) {
		this.list = list;
	}
}

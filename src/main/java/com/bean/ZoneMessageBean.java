/*
 * Wraps a ZoneItemBean list, which stays null until setList runs.
 */
package com.bean;

import java.util.List;

public class ZoneMessageBean {
	private List<ZoneItemBean> list;

	public List<ZoneItemBean> getList() {
		return list;
	}

	public void setList(List<ZoneItemBean> list) {
		this.list = list;
	}
}

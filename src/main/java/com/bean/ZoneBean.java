/*
 * A second-level zone (venue) with id and name; unlike most beans here it has setters, so callers
 * can build it by hand.
 */
package com.bean;

/**
 * 二级赛区（场馆）：id 和名称。
 */
public class ZoneBean {
	public String id;
	public String venueName;

	public ZoneBean() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
}

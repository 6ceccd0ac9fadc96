/*
 * Pairs a code string with a list of EventDetailsjsonList entries. Both fields are public, so
 * direct field access and the accessors reach the same data.
 */
package com.bean;

import java.util.List;

public class EventDetailsJson {
	public String code;

	public List<EventDetailsjsonList> message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<EventDetailsjsonList> getMessage() {
		return message;
	}

	public void setMessage(List<EventDetailsjsonList> message) {
		this.message = message;
	}

	/**
	 * Keeps the given list reference itself, so later changes to that list show through here.
	 */
	public EventDetailsJson(String code,
			List<EventDetailsjsonList> message) {
		super();
		this.code = code;
		this.message = message;
	}

	public EventDetailsJson() {
		super();
	}

}

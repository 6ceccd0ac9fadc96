/*
 * Pairs a code string with a list of EventJsonList entries. Both fields are public and also
 * reachable through the accessors.
 */
package com.bean;

import java.util.List;

public class EventJson {
	public String code;

	public List<EventJsonList> message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<EventJsonList> getMessage() {
		return message;
	}

	public void setMessage(List<EventJsonList> message) {
		this.message = message;
	}

	/**
	 * Stores the caller's list reference rather than a copy of the list.
	 */
	public EventJson(String code, List<EventJsonList> message) {
		super();
		this.code = code;
		this.message = message;
	}

	public EventJson() {
		super();
	}

}

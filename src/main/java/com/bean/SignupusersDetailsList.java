/*
 * Pairs a code string with a list of VoteInfoJsonList entries. Both fields are public and also
 * reachable through the accessors.
 */
package com.bean;

import java.util.List;

public class SignupusersDetailsList {
	public String code;

	public List<VoteInfoJsonList> message;

	/**
	 * Stores the caller's list reference, so edits to that list are visible through getMessage.
	 */
	public SignupusersDetailsList(String code,
			List<VoteInfoJsonList> message) {
		super();
		this.code = code;
		this.message = message;
	}

	public SignupusersDetailsList() {
		super();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<VoteInfoJsonList> getMessage() {
		return message;
	}

	public void setMessage(List<VoteInfoJsonList> message) {
		this.message = message;
	}

}

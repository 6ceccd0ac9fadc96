/*
 * Pairs a code string with a list of SingupUserInfoJsonDetails entries. Both fields are public and
 * also reachable through the accessors.
 */
package com.bean;

import java.util.List;

public class SingupUserInfoJson {
	public String code;

	public List<SingupUserInfoJsonDetails> message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<SingupUserInfoJsonDetails> getMessage() {
		return message;
	}

	public void setMessage(List<SingupUserInfoJsonDetails> message) {
		this.message = message;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so both sides see the same changes.
	 */
	public SingupUserInfoJson(String code,
			List<SingupUserInfoJsonDetails> message) {
		super();
		this.code = code;
		this.message = message;
	}

	public SingupUserInfoJson() {
		super();
	}

}

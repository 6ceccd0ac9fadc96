/*
 * Reply to a school name search: a status code plus the matched schools in "message", read through
 * getters.
 */
package com.bean;

import java.util.List;

/**
 * 学校模糊查询的应答：code 和学校列表 "message"。
 */
public class ApplyQuerySchool {
	public String code;
	public List<ApplyQuerySchoolList> message;

	public ApplyQuerySchool() {
		super();
	}

	public String getCode() {
		return code;
	}

	public List<ApplyQuerySchoolList> getMessage() {
		return message;
	}
}

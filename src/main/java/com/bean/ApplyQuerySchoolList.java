/*
 * One school found by the name search: its display name and id, both strings.
 */
package com.bean;

/**
 * 模糊查询到的一所学校：名称和id。
 */
public class ApplyQuerySchoolList {
	public String schoolName;
	public String id;

	public ApplyQuerySchoolList() {
		super();
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getId() {
		return id;
	}
}

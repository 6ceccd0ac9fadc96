package com.bean;

/**
 * 报名用户信息（"message" 数组元素），字段同 SignupusersDetails。
 */
public class SingupUserInfoJsonDetails {
	public String age;
	public String photo;
	public String schoolName;
	public String signupUserId;
	public String unionId;
	public String userName;
	public String voteCount;

	public SingupUserInfoJsonDetails() {
		super();
	}

	public String getAge() {
		return age;
	}

	public String getPhoto() {
		return photo;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getSignupUserId() {
		return signupUserId;
	}

	public String getUnionId() {
		return unionId;
	}

	public String getUserName() {
		return userName;
	}

	public String getVoteCount() {
		return voteCount;
	}
}

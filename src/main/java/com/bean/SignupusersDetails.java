/*
 * One contestant in the star vote: age, photo path, school, sign-up user id, union id, name and
 * vote count; SingupUserInfoJsonDetails reuses the same fields.
 */
package com.bean;

/**
 * 星榜投票的一名选手：年龄、头像路径、学校、报名用户id、参赛id、姓名、票数。
 */
public class SignupusersDetails {
	public String age;
	public String photo;
	public String schoolName;
	public String signupUserId;
	public String unionId;
	public String userName;
	/**
	 * Held as text like every field here, so it must be parsed before any numeric comparison or
	 * sum.
	 */
	public String voteCount;

	public SignupusersDetails() {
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

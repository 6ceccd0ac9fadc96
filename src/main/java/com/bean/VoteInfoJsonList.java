/*
 * Vote data for one zone: the event picture path, the description text, and the contestants as
 * SignupusersDetails entries.
 */
package com.bean;

import java.util.List;

/**
 * 某赛区的投票信息：活动图片路径、简介和报名选手列表。
 */
public class VoteInfoJsonList {
	public String photo;
	public String instruction;
	public List<SignupusersDetails> signupusers;

	public VoteInfoJsonList() {
		super();
	}

	public String getPhoto() {
		return photo;
	}

	public String getInstruction() {
		return instruction;
	}

	public List<SignupusersDetails> getSignupusers() {
		return signupusers;
	}
}

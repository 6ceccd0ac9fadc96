/*
 * Reuses the Register screen for password recovery with its own layout and header. When the
 * inherited flow reports a checked code, it opens RegisterNext with type "findBackPwd" and the
 * mobile number.
 */
package com.do1.yuezu.activity.settings;

import android.os.Bundle;

import com.do1.yuezu.R;
import com.do1.yuezu.activity.Register;
import com.do1.yuezu.activity.RegisterNext;

/**
 * 找回密码
 *
 */
public class ResetPwd extends Register {

	{
		// An instance initializer runs during construction, so layoutId is set before onCreate and
		// before Register can use it.
		layoutId = R.layout.settings_reset_pwd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	private void initData() {
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "", getString(R.string.title_resetPwd), 0, "", null, this);
	}

	/**
	 * 验证码正确：进入找回密码第二步设置新密码
	 */
	@Override
	protected void codeChecked(String mobile) {
		Bundle b = new Bundle();
		b.putString("type", "findBackPwd");
		b.putString("mobile", mobile);
		go2Act(RegisterNext.class, b);
	}
}

/*
 * Screen with two password fields that checks them when the next button is pressed. onClick shows
 * a toast when either field is empty, or when the two differ after trimming. Input that passes
 * both checks leads to no further action in this class.
 */
package com.do1.yuezu.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.do1.yuezu.R;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.util.ListenerHelper;
import com.do1.yuezu.parent.util.ToastUtil;
import com.do1.yuezu.parent.widget.ClearEditText;

/**
 * 设置登录密码
 *
 */
public class NewLoginPwd extends BaseActivity {
	private ClearEditText etPwd;
	private ClearEditText etPwdAg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_new_loginpwd);
		initViews();
		initData();
	}

	private void initViews() {
		etPwd = (ClearEditText) findViewById(R.id.etPwd);
		etPwdAg = (ClearEditText) findViewById(R.id.etPwdAg);
	}

	private void initData() {
		setHeadView(findViewById(R.id.headLayout), R.drawable.left_selector, "", getString(R.string.title_set_login_pwd), 0, "", null, this);
		ListenerHelper.bindOnCLickListener(this, this, R.id.btnNext);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnNext:
			// The Editable is checked directly, so input of only spaces is not empty here,
			// although the match check below trims both sides.
			if (TextUtils.isEmpty(etPwd.getText()) || TextUtils.isEmpty(etPwdAg.getText())) {
				ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.tips_pwd_can_not_be_empty));
			} else if (!etPwd.getText().toString().trim().equals(etPwdAg.getText().toString().trim())) {
				ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.tips_pwd_not_match));
			}
			break;
		}
	}
}

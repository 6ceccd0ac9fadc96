package com.do1.yuezu.activity.settings;

import android.os.Bundle;
import android.view.View;

import com.do1.yuezu.R;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.util.ListenerHelper;
import com.do1.yuezu.parent.util.ToastUtil;

/**
 * 找回密码
 *
 */
public class ResetPwd extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_reset_pwd);
		initData();
	}

	private void initData() {
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "", getString(R.string.title_resetPwd), 0, "", null, this);
		// tvGetVerification is bound here, but onClick has no case for it, so taps on it reach
		// only super.onClick.
		ListenerHelper.bindOnCLickListener(this, this, R.id.btnNext, R.id.tvGetVerification);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnNext:
			// The Next button only shows a toast and performs no reset.
			ToastUtil.showShortMsg(getApplicationContext(), "下一步");
			break;
		}
	}
}

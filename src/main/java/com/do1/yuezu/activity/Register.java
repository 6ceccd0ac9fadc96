/*
 * First registration step: a phone number and SMS code. The type extra (default 0) goes with both
 * the send and the check request as a decimal string. sendSms only shows the server's desc;
 * checkCode calls codeChecked on code 1 and otherwise shows desc. codeChecked opens RegisterNext
 * with the number; BindMobile overrides layoutId and codeChecked to reuse the flow.
 */
package com.do1.yuezu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.do1.yuezu.R;
import com.do1.yuezu.data.DataExchangeInterface;
import com.do1.yuezu.data.DataExchangeManager;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.util.ListenerHelper;
import com.do1.yuezu.parent.util.Log;
import com.do1.yuezu.parent.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>注册第一步：手机号和短信验证码，是注册选项卡每一页的内容<p>
 */
public class Register extends BaseActivity {

	private EditText etPhone, etVerification;
	/** 注册类型：0普通用户，1教练，2机构 */
	private int type;
	/** 界面布局，更改手机号(BindMobile)用自己的 */
	protected int layoutId = R.layout.register;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// layoutId is read here, so a subclass must set it in a field initializer or initializer
		// block, which run before onCreate.
		setContentView(layoutId);
		// A missing extra gives 0; it is later sent as text, e.g. 2 becomes "2".
		type = getIntent().getIntExtra("type", 0);
		initViews();
		ListenerHelper.bindOnCLickListener(this, this, R.id.tvGetVerification, R.id.btnNext);
	}

	private void initViews() {
		etPhone = (EditText) findViewById(R.id.etPhone);
		etVerification = (EditText) findViewById(R.id.etVerification);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Read once for both buttons and trimmed, so spaces alone count as empty.
		String mobile = etPhone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.tvGetVerification:
			if (TextUtils.isEmpty(mobile)) {
				showShortTip("手机号不能为空");
			} else {
				sendSms(mobile);
			}
			break;
		case R.id.btnNext:
			String code = etVerification.getText().toString().trim();
			// The phone is checked first, so with both fields empty only the phone tip appears.
			if (TextUtils.isEmpty(mobile)) {
				showShortTip("手机号不能为空");
			} else if (TextUtils.isEmpty(code)) {
				showShortTip("验证码不能为空");
			} else {
				checkCode(mobile, code);
			}
			break;
		}
	}

	/**
	 * 发送短信验证码
	 */
	public void sendSms(String mobile) {
		DataExchangeManager dataManager = new DataExchangeManager(
				new DataExchangeInterface() {
					@Override
					public void dataExchangeFailed(String ret,
							DataExchangeManager.RequestType type) {
						ToastUtil.showShortMsg(getApplicationContext(),
								getString(R.string.network_error));
					}

					@Override
					public void dataExchangeFinish(String ret,
							DataExchangeManager.RequestType type) {
						Log.e(ret);
						try {
							JSONObject json = new JSONObject(ret);
							// desc is shown whatever the outcome; no code is checked on this
							// reply.
							ToastUtil.showShortMsg(getApplicationContext(),
									json.getString("desc"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		dataManager.sendSms(mobile, String.valueOf(type));
	}

	/**
	 * 校验验证码，正确后交给codeChecked
	 */
	public void checkCode(final String mobile, String code) {
		DataExchangeManager dataManager = new DataExchangeManager(
				new DataExchangeInterface() {
					@Override
					public void dataExchangeFailed(String ret,
							DataExchangeManager.RequestType type) {
						ToastUtil.showShortMsg(getApplicationContext(),
								getString(R.string.network_error));
					}

					@Override
					public void dataExchangeFinish(String ret,
							DataExchangeManager.RequestType type) {
						Log.e(ret);
						try {
							JSONObject json = new JSONObject(ret);
							// Only code 1 moves on; a missing code or desc key throws
							// JSONException, which is printed and otherwise ignored.
							if (json.getInt("code") == 1) {
								// Overridable step: a subclass's version runs here, as
								// BindMobile's does.
								codeChecked(mobile);
							} else {
								ToastUtil.showShortMsg(getApplicationContext(),
										json.getString("desc"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		dataManager.checkCode(mobile, String.valueOf(type), code);
	}

	/**
	 * 验证码正确：进入注册第二步设置密码
	 */
	protected void codeChecked(String mobile) {
		Bundle b = new Bundle();
		// RegisterNext receives the mode "register" and the verified phone number.
		b.putString("type", "register");
		b.putString("mobile", mobile);
		go2Act(RegisterNext.class, b);
	}
}

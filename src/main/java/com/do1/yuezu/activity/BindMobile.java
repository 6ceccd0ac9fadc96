package com.do1.yuezu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.do1.yuezu.R;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.data.DataExchangeInterface;
import com.do1.yuezu.data.DataExchangeManager;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.util.ListenerHelper;
import com.do1.yuezu.parent.util.Log;
import com.do1.yuezu.parent.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>更改手机号：新手机号收到的验证码校验通过后改为新手机号<p>
 */
public class BindMobile extends BaseActivity {
	/**
	 * 短信类型用"0"而不是新的"3"：应用里用到的类型只有注册三页的0、1、2，会员都以类型"0"登录
	 * (启动时的自动登录即如此)，"0"就是普通用户的类型；"3"没有任何调用用过，服务器未必认得。
	 */
	private static final String SMS_TYPE = "0";
	private EditText etPhone, etVerification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bindmobile);
		etPhone = (EditText) findViewById(R.id.etPhone);
		etVerification = (EditText) findViewById(R.id.etVerification);
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "",
				"更改手机号", 0, "", null, this);
		ListenerHelper.bindOnCLickListener(this, this, R.id.tvGetVerification,
				R.id.btnchangemobile);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String mobile = etPhone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.tvGetVerification:
			if (TextUtils.isEmpty(mobile)) {
				showShortTip("新手机号不能为空");
			} else {
				sendSms(mobile);
			}
			break;
		case R.id.btnchangemobile:
			String code = etVerification.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				showShortTip("新手机号不能为空");
			} else if (TextUtils.isEmpty(code)) {
				showShortTip("验证码不能为空");
			} else {
				checkCode(mobile, code);
			}
			break;
		}
	}

	/**
	 * 给新手机号发验证码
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
							ToastUtil.showShortMsg(getApplicationContext(),
									json.getString("desc"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		dataManager.sendSms(mobile, SMS_TYPE);
	}

	/**
	 * 校验验证码，通过后修改手机号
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
							if (json.getInt("code") == 1) {
								modifyMobile(mobile);
							} else {
								ToastUtil.showShortMsg(getApplicationContext(),
										json.getString("desc"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		dataManager.checkCode(mobile, SMS_TYPE, code);
	}

	/**
	 * 把登录账号从保存的手机号改为新手机号，成功后保存的账号随之改变
	 */
	public void modifyMobile(final String mobile) {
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
							ToastUtil.showShortMsg(getApplicationContext(),
									json.getString("desc"));
							if (json.getInt("code") == 1) {
								Constants.sharedProxy.putString("useraccount", mobile);
								Constants.sharedProxy.commit();
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		dataManager.modifyUser("mobile", mobile,
				Constants.sharedProxy.getString("useraccount", null));
	}

}

/*
 * Lets the user change the login password. onClick checks the three fields in a fixed order and
 * stops at the first failure with a toast. Only when all checks pass does it call modifyPwd, which
 * shows a modal progress dialog and sends the request through DataExchangeManager. The callback
 * URL-decodes and parses the JSON reply. On code 100 it clears the fields, opens Login and
 * finishes this screen; any other code shows the server's desc text.
 */
package com.do1.yuezu.activity.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.do1.yuezu.R;
import com.do1.yuezu.activity.Login;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.data.DataExchangeInterface;
import com.do1.yuezu.data.DataExchangeManager;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.util.ListenerHelper;
import com.do1.yuezu.parent.util.Log;
import com.do1.yuezu.parent.util.ToastUtil;
import com.do1.yuezu.parent.widget.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 *
 */
public class ChangeLoginPwd extends BaseActivity {
	private ClearEditText etPwd;
	private ClearEditText etPwdAg;
	private ClearEditText etOldPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_change_loginpwd);
		initViews();
		initData();
	}

	private void initViews() {
		etOldPwd = (ClearEditText) findViewById(R.id.etOldPwd);
		etPwd = (ClearEditText) findViewById(R.id.etNewPwd);
		etPwdAg = (ClearEditText) findViewById(R.id.etNewPwdAg);
	}

	private void initData() {
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "", getString(R.string.title_change_login_pwd), 0, "", null, this);
		ListenerHelper.bindOnCLickListener(this, this, R.id.btnNext);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnNext:
			String oldpwd = etOldPwd.getText().toString();
			String pwd = etPwd.getText().toString();
			String twopwd = etPwdAg.getText().toString();

			// Checks run top to bottom and only the first failure is shown. For example, an old
			// password plus a new password of "12345" stops at the length check, since 5 is below
			// 6.
			if (TextUtils.isEmpty(oldpwd)) {
				ToastUtil.showShortMsg(getApplicationContext(), "旧密码不能为空");
			} else if (TextUtils.isEmpty(pwd)) {
				ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.tips_pwd_can_not_be_empty));
			} else if(pwd.length()<6){
				ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.txt_pwd_tips_liu));
			}else if(pwd.length()>20){
				ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.txt_pwd_tips_ershi));
			} else if (TextUtils.isEmpty(twopwd)) {
				ToastUtil.showShortMsg(getApplicationContext(), "确认密码不能为空");
			} else if (!etPwd.getText().toString().trim().equals(etPwdAg.getText().toString().trim())) {
				ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.tips_pwd_not_match));
			} else if (Constants.sharedProxy.getString("password", "").equals(pwd)) {
				ToastUtil.showShortMsg(getApplicationContext(), "新密码不能跟原密码一样,请重新输入");
			} else {
				// The stored "id" value is passed in the first parameter, which is named mobile.
				modifyPwd(Constants.sharedProxy.getString("id", null), oldpwd, pwd);
			}
			break;
		}

	}

	/** 修改密码 */
	public void modifyPwd(String mobile, String oldPassword, String newPassword) {
		// The dialog is indeterminate and not cancelable, so the user cannot act until one of the
		// callbacks dismisses it.
		final ProgressDialog progressDialog = ProgressDialog.show(ChangeLoginPwd.this, null, null, true, false);
		// 请求数据
		DataExchangeManager dataManager = new DataExchangeManager(new DataExchangeInterface() {
			@Override
			public void dataExchangeFinish(String result, DataExchangeManager.RequestType tag) {
				progressDialog.dismiss();
				String data = "";
				try {
					// If decoding fails, data stays "" and the JSONObject constructor below
					// throws, which is caught and shown as a network error.
					data = URLDecoder.decode(result, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Log.e(data);
				try {
					JSONObject json = new JSONObject(data);
					// getInt throws JSONException when code is missing or not a number, which ends
					// in the network error toast below.
					int code = json.getInt("code");
					if (code == 100) {

						ToastUtil.showShortMsg(getApplicationContext(), json.getString("desc"));
						etOldPwd.setText(null);
						etPwd.setText(null);
						etPwdAg.setText(null);

						Bundle login = new Bundle();
						go2Act(Login.class, login);

						// Finishing removes this screen, so going back from Login does not return
						// to the filled-in form.
						finish();

					} else {
						ToastUtil.showShortMsg(getApplicationContext(), json.getString("desc"));
					}
				} catch (JSONException e) {
					ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.network_error));
					e.printStackTrace();
				}
			}

			@Override
			public void dataExchangeFailed(String errorMessage, DataExchangeManager.RequestType tag) {
				progressDialog.dismiss();
				ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.network_error));
			}
		});
		dataManager.modifyPwd(mobile, oldPassword, newPassword);
	}

}

/*
 * Signs a member in with phone number and password and links to registration and password reset.
 * Both fields are trimmed and must be non-empty before login runs. login shows a progress dialog,
 * posts through DataExchangeManager and handles the reply in its callback: on code 1 it stores id,
 * account, password, role, nickname and name in Constants.sharedProxy, commits, opens MainActivity
 * when launched with isFindBackPwd 2, and closes; any other code shows the server's desc.
 */
package com.do1.yuezu.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.do1.yuezu.R;
import com.do1.yuezu.activity.settings.ResetPwd;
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
 * <p>登录<p>
 */
public class Login extends BaseActivity {

	/**
	 * Bound in initViews right after setContentView; onClick reads them, so that binding must
	 * happen before any click can arrive.
	 */
	private EditText etPhone, etPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		initViews();
		initData();
	}

	private void initViews() {
		etPhone = (EditText) findViewById(R.id.etPhone);
		etPwd = (EditText) findViewById(R.id.etPwd);
	}

	private void initData() {
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "",
				getString(R.string.title_login), 0, "", null, this);
		ListenerHelper.bindOnCLickListener(this, this, R.id.btnlogin,
				R.id.tvRegister, R.id.tvFindBackPwd);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnlogin:
			// Both inputs are trimmed, so a field holding only spaces counts as empty and is
			// rejected below.
			String mobile = etPhone.getText().toString().trim();
			String pwd = etPwd.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				showShortTip("手机号不能为空");
			} else if (TextUtils.isEmpty(pwd)) {
				showShortTip("密码不能为空");
			} else {
				login(mobile, pwd);
			}
			break;
		case R.id.tvRegister:
			go2Act(RegisterType.class, null);
			break;
		case R.id.tvFindBackPwd:
			go2Act(ResetPwd.class, null);
			break;
		}
	}

	/**
	 * 登录成功后保存用户信息，回到打开登录的界面(没有时进入主界面)
	 */
	public void login(final String mobile, final String pwd) {
		// Indeterminate and not cancelable: the user cannot close it, so each callback path
		// dismisses it first.
		final ProgressDialog progressDialog = ProgressDialog.show(this, null,
				null, true, false);
		DataExchangeManager dataManager = new DataExchangeManager(
				new DataExchangeInterface() {
					@Override
					public void dataExchangeFailed(String ret,
							DataExchangeManager.RequestType type) {
						progressDialog.dismiss();
						ToastUtil.showShortMsg(getApplicationContext(),
								getString(R.string.network_error));
					}

					@Override
					public void dataExchangeFinish(String ret,
							DataExchangeManager.RequestType type) {
						// Dismissed before parsing, so a malformed reply still clears the dialog.
						progressDialog.dismiss();
						Log.e(ret);
						try {
							JSONObject json = new JSONObject(ret);
							// Each getString or getJSONObject throws JSONException when its key is
							// absent; the catch only prints it, so commit and finish are skipped
							// and Login stays open.
							if (json.getInt("code") == 1) {
								JSONObject userInfo = json.getJSONObject("userInfo");
								Constants.sharedProxy.putString("id", userInfo.getString("id"));
								Constants.sharedProxy.putString("useraccount", mobile);
								// 启动时自动登录和修改密码读取
								Constants.sharedProxy.putString("password", pwd);
								Constants.sharedProxy.putString("role", userInfo.getString("role"));
								Constants.sharedProxy.putString("nickname", userInfo.getString("nickname"));
								// 选手详情的投票以name判断是否登录
								Constants.sharedProxy.putString("name", mobile);
								Constants.sharedProxy.commit();
								// 启动页和退出登录后打开的登录页(isFindBackPwd为2)下面没有界面
								if (getIntent().getIntExtra("isFindBackPwd", 0) == 2) {
									go2Act(MainActivity.class, null);
								}
								// Reached only on code 1; Login closes and control returns to the
								// screen that opened it.
								finish();
							} else {
								ToastUtil.showShortMsg(getApplicationContext(),
										json.getString("desc"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		dataManager.login(mobile, pwd);
	}

}

/*
 * Second step of a phone sign-up or password recovery: it takes type and mobile from the extras,
 * asks for a new password twice, then sends either a registration or a reset request through
 * DataExchangeManager. Only type "register" selects registration and its title; any other value
 * selects password reset. Both requests show a modal progress dialog, dismiss it in either
 * callback, toast the server's desc, and on code 1 open Login.
 */
package com.do1.yuezu.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.do1.yuezu.R;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.data.DataExchangeInterface;
import com.do1.yuezu.data.DataExchangeManager;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.util.ListenerHelper;
import com.do1.yuezu.parent.util.Log;
import com.do1.yuezu.parent.util.ToastUtil;
import com.do1.yuezu.parent.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>注册第二步<p>
 */
public class RegisterNext extends BaseActivity {

	private ClearEditText etPwd, etPwdAg;
	/**
	 * type and tel are only assigned when the Intent carries a Bundle.
	 */
	private String type;
	private String title;
	private  String tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android rejects it once content
		// has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_next);  
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Absent keys map to "" so later type.equals calls receive a string.
			type = bundle.getString("type") == null ? "" : bundle.getString("type");
			tel = bundle.getString("mobile") == null ? "" : bundle.getString("mobile");
		}

		initViews(); 
		initData();
	}

	private void initViews() {   
		etPwd = (ClearEditText) findViewById(R.id.etNewPwd);   
		etPwdAg = (ClearEditText) findViewById(R.id.etNewPwdAg);
	}

	private void initData() {
		if (type.equals("register")) {
			// 初始化标题栏
			title = getString(R.string.title_register);
		} else {
			title = getString(R.string.title_findBackPwd);
		}

		// Header with a back icon and the title chosen above; the right side is left empty.
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "",
				title, 0, "",null, this);
		// Routes btnSave clicks to this activity's onClick.
		ListenerHelper.bindOnCLickListener(this, this, R.id.btnSave);
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.btnSave:
			// Length is counted after trimming, so "  abc12 " becomes "abc12" (5 chars) and is
			// rejected.
			String pwd = etPwd.getText().toString().trim();
			if (pwd.length() < 6) {
				ToastUtil.showShortMsg(getApplicationContext(),
						getString(R.string.pwd_lenght));
				// break leaves the switch so no request is sent.
				break;
			}

			// Both entries are trimmed before comparing, so they can differ only in surrounding
			// spaces and still match.
			if (!etPwd.getText().toString().trim()
					.equals(etPwdAg.getText().toString().trim())) {
				ToastUtil.showShortMsg(getApplicationContext(),
						getString(R.string.tips_pwd_not_match));
				break;
			}
			if (type.equals("register")) {
				// Registration also sends the static Constants.deviceId.
				register(tel, etPwd.getText().toString().trim(),
						Constants.deviceId);
			} else {
				resetPwd(tel, etPwd.getText().toString().trim());
			}
			break;
		}
	}

	/**
	 * 首次注册
	 */
	public void register(String mobile, String password, String deviceId) {
		// The dialog is indeterminate and not cancelable, so the user cannot close it; each
		// callback must dismiss it, which both do before parsing so a bad response cannot leave it
		// up.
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
						progressDialog.dismiss();
						// Logs the raw response before parsing.
						Log.e(ret);
						try {
							JSONObject json = new JSONObject(ret);
							// Code 1 means success; desc is toasted in both branches, and a
							// missing code or desc throws JSONException, caught below with nothing
							// shown.
							if (json.getInt("code") == 1) {
								ToastUtil.showShortMsg(getApplicationContext(),
										json.getString("desc"));
								Bundle b = new Bundle();
								// Opens Login with an empty Bundle through go2Act from
								// BaseActivity.
								go2Act(Login.class, b);
							} else {
								ToastUtil.showShortMsg(getApplicationContext(),
										json.getString("desc"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		// The request starts only after the listener is attached; its result arrives through the
		// callbacks above.
		dataManager.register(mobile, password, deviceId);
	}

	/**
	 * 找回密码
	 */
	public void resetPwd(String mobile, String password) {
		// Same dialog and response handling as register; only the request call differs.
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
						progressDialog.dismiss();
						Log.e(ret);
						try {
							JSONObject json = new JSONObject(ret);
							if (json.getInt("code") == 1) {
								ToastUtil.showShortMsg(getApplicationContext(),
										json.getString("desc"));
								Bundle b = new Bundle();
								go2Act(Login.class, b);
							} else {
								ToastUtil.showShortMsg(getApplicationContext(),
										json.getString("desc"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		// Reset sends no device id.
		dataManager.resetPwd(mobile, password);
	}

}

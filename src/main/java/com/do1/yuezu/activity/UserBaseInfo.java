/*
 * Edits one user field, chosen by the "type" extra, using the text typed into txtusername. Save
 * sends the type, the new value and the stored account number through
 * DataExchangeManager.modifyUser, with a blocking progress dialog shown while it waits. On code 1
 * it returns the new value in the "result" extra, with result code 300 for "nickName" and 400 for
 * any other type.
 */
package com.do1.yuezu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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

public class UserBaseInfo extends BaseActivity {
	private ClearEditText txtusername;
	String newValue;
	String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userbaseinfo);
		initViews();
		initData();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// A missing "type" key becomes "" rather than null. It is read after the views are set
			// up, which is fine because it is only used once Save is pressed.
			type = bundle.getString("type") == null ? "" : bundle.getString("type");
		}
	}

	private void initViews() {
		txtusername = (ClearEditText) findViewById(R.id.txtusername);
	}

	private void initData() {

		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "", "信息修改", 0, "", null, this);
		ListenerHelper.bindOnCLickListener(this, this, R.id.btnSave);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btnSave:
				 // The text is trimmed first, so input made only of spaces counts as empty and is
				 // rejected.
				 newValue = txtusername.getText().toString().trim();
				if (TextUtils.isEmpty(newValue)) {
					showShortTip(getString(R.string.txt_please_input_pwd));
					break;
				}
				// The mobile number comes from the stored "useraccount" and is null if no account
				// was ever saved.
				modifyUser(type, newValue,Constants.sharedProxy.getString("useraccount", null));
				break;
		}
	}

	/**
	 * 修改信息 key 要修改的类型 value 数值 mobile 手机号
	 */
	public void modifyUser(String key, String value, String mobile) {
		// The dialog is indeterminate and cannot be cancelled. Both callbacks dismiss it first, so
		// it stays up until the request either finishes or fails.
		final ProgressDialog progressDialog = ProgressDialog.show(UserBaseInfo.this, null, null, true, false);
		DataExchangeManager dataManager = new DataExchangeManager(new DataExchangeInterface() {
			@Override
			public void dataExchangeFailed(String res, DataExchangeManager.RequestType tag) {
				progressDialog.dismiss();
				ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.network_error));
			}

			@Override
			public void dataExchangeFinish(String res, DataExchangeManager.RequestType tag) {
				progressDialog.dismiss();
				Log.e(res);
				try {
					JSONObject json = new JSONObject(res);
					// Success here is code 1, not the 100 used by the login and version endpoints.
					// Any other code only shows the server's desc text and keeps the screen open.
					if (json.getInt("code")==1) {
						Intent intent = new Intent();
						intent.putExtra("result",newValue);
						if(type.equals("nickName")){
							// The result codes 300 and 400 tell the caller which field changed,
							// and the "result" extra carries the trimmed new value.
							setResult(300,intent);
						}else{
							setResult(400,intent);
						}
						finish();
						ToastUtil.showShortMsg(getApplicationContext(),json.getString("desc"));
					}else{
						ToastUtil.showShortMsg(getApplicationContext(),json.getString("desc"));
					}

				} catch (JSONException e) {
					// A response that is not valid JSON is reported to the user with the same
					// network-error text.
					ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.network_error));
					e.printStackTrace();
				}
			}
		});
		dataManager.modifyUser(key, value, mobile);
	}
}

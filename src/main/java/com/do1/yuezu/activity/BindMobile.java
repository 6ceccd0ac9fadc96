/*
 * Reuses the Register flow to change the login phone number: the SMS send and code check run
 * unchanged, only the layout and the step after a correct code differ. After the check it asks the
 * server to set the member's "phone" field to the new number, shows the server's desc, and on code
 * 1 saves the new number and closes.
 */
package com.do1.yuezu.activity;

import android.os.Bundle;

import com.do1.yuezu.R;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.data.DataExchangeInterface;
import com.do1.yuezu.data.DataExchangeManager;
import com.do1.yuezu.parent.util.Log;
import com.do1.yuezu.parent.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>更改手机号：新手机号收到的验证码校验通过后(同注册第一步)改为新手机号。短信类型为普通用户的"0"
 * (没有"type"附加数据)：会员都以类型"0"登录，启动时的自动登录即如此<p>
 */
public class BindMobile extends Register {

	{
		// Runs after Register's field initializer and before onCreate, so Register's
		// setContentView(layoutId) inflates this layout instead of the register one.
		layoutId = R.layout.bindmobile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "",
				"更改手机号", 0, "", null, this);
	}

	/**
	 * 把登录账号从保存的手机号改为新手机号(会员的手机号字段为"phone")，成功后保存的账号随之改变
	 */
	@Override
	protected void codeChecked(final String mobile) {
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
							// desc is shown for every reply; only code 1 also saves the number as
							// both useraccount and name, commits, and closes the screen.
							if (json.getInt("code") == 1) {
								Constants.sharedProxy.putString("useraccount", mobile);
								// 选手详情以name投票
								Constants.sharedProxy.putString("name", mobile);
								Constants.sharedProxy.commit();
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		// The account saved before the change goes as the third argument; if none is saved, null
		// is passed.
		dataManager.modifyUser("phone", mobile,
				Constants.sharedProxy.getString("useraccount", null));
	}
}

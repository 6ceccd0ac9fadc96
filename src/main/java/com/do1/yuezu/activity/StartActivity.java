/*
 * Splash screen that fades its layout in from 30% to full opacity over one second, then asks the
 * server for version information. When AppUtil.isNewer reports the server version against the
 * installed one, UpdateManager takes over with the server's "must" flag. Otherwise the screen logs
 * in with the saved account and password, if both are non-empty, or opens MainActivity. Network
 * errors, non-100 codes and parse exceptions all fall through to MainActivity. JPush is
 * initialised only on SDK level 15 and above. MessageReceiver logs push messages whose action
 * matches MESSAGE_RECEIVED_ACTION, once registerMessageReceiver has registered it.
 */
package com.do1.yuezu.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.do1.yuezu.R;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.data.DataExchangeInterface;
import com.do1.yuezu.data.DataExchangeManager;
import com.do1.yuezu.parent.callback.DefaultDataParser;
import com.do1.yuezu.parent.util.AppUtil;
import com.do1.yuezu.parent.util.ExampleUtil;
import com.do1.yuezu.parent.util.Log;
import com.do1.yuezu.parent.util.ToastUtil;
import com.do1.yuezu.parent.util.UpdateManager;
import com.do1.yuezu.util.ConstantUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StartActivity extends InstrumentedActivity
{
	Activity activity;
	Context context;
	View view;

	private AlphaAnimation start_anima;// 闪屏效果添加
	private UpdateManager mUpdateManager;
	private String url;
	private String remark;
	private Map<String, String> versionInfo;
	private int IsUpdate = 0;
	/**
	 * Defaults to 1, but is overwritten from the server's "must" field before it is passed to
	 * checkUpdateInfo.
	 */
	private int isMust = 1;// 是否强制更新

	/**
	 * The two parts join into one action string, and MessageReceiver only accepts intents whose
	 * action equals it exactly.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.do1.yuezu" +
			".activity.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	private MessageReceiver mMessageReceiver;

	private String useraccount;
	private String password;

	public static enum versionInfoField{
		filename,filetype,version,remark,url
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = View.inflate(this, R.layout.start, null);
		context = this;
		activity = this;
		setContentView(view);
		initView();
		initData();
		// These are read in onCreate, while the fade ends on a later frame. That means both fields
		// are already set when the version callback compares them with "".
		useraccount= Constants.sharedProxy.getString("useraccount", "").toString();
		password= Constants.sharedProxy.getString("password", "").toString();
		// Build.VERSION.SDK is a string, so it is parsed here to compare it against API level 15.
		int sysVersion = Integer.parseInt(android.os.Build.VERSION.SDK); // 系统版本
		Log.e(android.os.Build.VERSION.RELEASE+"版本sdk"+sysVersion);
		 if (sysVersion >= 15) {
			JPushInterface.setDebugMode(true);
			JPushInterface.init(this);     		// 初始化 JPush
		}
	}

	/**
	 * 渐变效果
	 */
	private void initData() {
		// Goes from 0.3 to 1.0 alpha over 1000 ms. When it ends, redirectTo starts the version
		// request.
		start_anima = new AlphaAnimation(0.3f, 1.0f);
		start_anima.setDuration(1000);// 动画时间毫秒
		view.startAnimation(start_anima);
		// Attaching the listener after startAnimation still catches the end, because the animation
		// only advances on later frames.
		start_anima.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				redirectTo();

			}

		});

	}

	private void initView() {

	}

	/**
	 * 判断跳转的页面
	 */
	private void redirectTo() {
					// This is the only step after the splash; every route onward starts from the
					// version response.
					isNewVersion(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// High priority places this receiver early among receivers of ordered broadcasts for this
		// action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);

		registerReceiver(mMessageReceiver, filter);
	}

	/**
	 * 填充是否升级数据
	 * type 类型
	 */
	public void isNewVersion(int type) {
		DataExchangeManager verManager = new DataExchangeManager(
				new DataExchangeInterface() {
					@Override
					public void dataExchangeFinish(String res, DataExchangeManager.RequestType tag) {
						String result = "";
						try {
							// If decoding fails, result stays "" and new JSONObject("") throws, so
							// the catch below opens MainActivity.
							result = URLDecoder.decode(res, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						DefaultDataParser.getInstance().parseJson2Map(result);
						Log.e(result);
						try {
							JSONObject json = new JSONObject(result);
							// Only code 100 goes on to the version check; any other code goes
							// straight to MainActivity.
							if (json.getInt("code")==100) {
								String tempdata=json.getString("data");
								Map<String, Object> map2= DefaultDataParser.getInstance().parseJson2Map(tempdata);
								JSONObject userinfo=DefaultDataParser.getInstance().getValueFromM(map2,"appVersionVO",null);
								// A non-numeric "must" value, or a missing appVersionVO object,
								// throws here and lands in the catch that opens MainActivity.
								isMust=Integer.parseInt(userinfo.getString("must").toString());
								// On the update branch the activity is not finished here, so what
								// happens next is left to UpdateManager.
								if (AppUtil.isNewer(userinfo.getString("version"), AppUtil.appVersionName())) {
									String url=userinfo.getString("downloadUrl");
									mUpdateManager = new UpdateManager(activity, userinfo.getString("content").toString(), url,1);
									mUpdateManager.checkUpdateInfo(isMust);

								}else {
									// Both saved values must be non-empty for the automatic login.
									// finish runs right after the request is posted, and
									// LoginCallback starts the next screen when the response
									// arrives.
									if(!useraccount.equals("")&&!password.equals("")){
										login(useraccount, password);
									}else{
										startActivity(new Intent(getApplicationContext(),
												MainActivity.class));
									}
									finish();
								}
							} else {
								startActivity(new Intent(getApplicationContext(), MainActivity.class));
								finish();
							}
						} catch (Exception e) {
							// 程序自动调转
							e.printStackTrace();
							startActivity(new Intent(getApplicationContext(),
									MainActivity.class));
							finish();
						}
					}

					@Override
					public void dataExchangeFailed(String res, DataExchangeManager.RequestType tag) {
						ToastUtil.showShortMsg(context, getString(R.string.network_error));
						//程序自动调转
						startActivity(new Intent(getApplicationContext(),
								MainActivity.class));
						finish();
					}
				});
		verManager.getversion();
	}

	private String getVersionName() {
		// Returns "-1" when the package lookup throws.
		String s = "-1";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			s = packInfo.versionName;
		} catch (Exception e) {
		}
		return s;
	}

	private void login(String userName, String pwd){
		// The body is a JSON object with the mobile number, password, type "0", the JPush
		// registration id as equipmentNumber, and equipmentType "0". It is sent as the single form
		// field loginJson.
		Map<String, Object> map = new HashMap();
		map.put("mobile", userName);
		map.put("pwd", pwd);
		map.put("type","0");
		map.put("equipmentNumber", JPushInterface.getRegistrationID(this));
		map.put("equipmentType", "0");

		String data = Constants.getApp().getGson()
				.toJson(map);
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginJson", data);
		Constants.getApp().getNetUtils().post(ConstantUtil.SERVER + "/yuezu/outerinterface/registeAction!login.action",params,new LoginCallback());
	}

	class LoginCallback extends RequestCallBack<String> {
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			// A network failure still opens MainActivity after the error toast.
			ToastUtil.showShortMsg(context, getString(R.string.network_error));
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
		}

		@Override
		public void onSuccess(ResponseInfo<String> res) {
			String result = "";
			try {
				result = URLDecoder.decode(res.result, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Log.d("result:" + result);
			if (!TextUtils.isEmpty(result)) {
				Map<String, Object> map = DefaultDataParser.getInstance().parseJson2Map(result);
				// A missing "code" defaults to -1, which goes to the default branch; the value
				// goes through String.valueOf because the map holds objects.
				int code = Integer.parseInt(String.valueOf(DefaultDataParser.getInstance().getValueFromM(map, "code", -1)));
				switch (code) {
					case 100://登录成功
						JSONObject userinfo=DefaultDataParser.getInstance().getValueFromM(map,"memberVO",null);
						// If memberVO is absent, no activity is started from this branch.
						if(userinfo!=null){
							try {
								// Stores id, phone (as useraccount), role and nickname, committing
								// after each one. If a key is missing, get throws, so any keys
								// already written stay saved and the catch still opens
								// MainActivity.
								Constants.sharedProxy.putString("id", userinfo.get("id").toString());
								Constants.sharedProxy.commit();
								Constants.sharedProxy.putString("useraccount", userinfo.get("phone").toString());
								Constants.sharedProxy.commit();
								Constants.sharedProxy.putString("role", userinfo.get("role").toString());
								Constants.sharedProxy.commit();
								Constants.sharedProxy.putString("nickname", userinfo.get("nickname").toString());
								Constants.sharedProxy.commit();
								Intent intent = new Intent(activity, MainActivity.class);
								startActivity(intent);
							} catch (Exception e) {
								Log.e(e+"");
								startActivity(new Intent(activity, MainActivity.class));
							}



						}
						break;
					default:
						// Any code other than 100 shows the server's desc text and sends the user
						// to Login with isFindBackPwd set to 2.
						String desc = DefaultDataParser.getInstance().getValueFromM(map, "desc", "");
						ToastUtil.showShortMsg(context, desc);
						startActivity(new Intent(getApplicationContext(),
								Login.class).putExtra("isFindBackPwd", 2));
						finish();
						break;
				}
			}
		}
	}
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				// The extras line is added to the log text only when ExampleUtil.isEmpty reports
				// the extras as non-empty.
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
				Log.e(showMsg.toString());
			}
		}
	}
}

/*
 * Exposes these methods to WebView JavaScript. Each method either starts a native screen from the
 * stored context or reads values from Constants.sharedProxy and returns them as comma-joined
 * strings for the page to split. The backMenu overloads cast the context to Activity to finish it.
 * The object must therefore be built with an Activity context, or those calls throw
 * ClassCastException.
 */
package com.do1.yuezu.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.do1.yuezu.activity.BindMobile;
import com.do1.yuezu.activity.Linkus;
import com.do1.yuezu.activity.Login;
import com.do1.yuezu.activity.MainActivity;
import com.do1.yuezu.activity.SendMsg;
import com.do1.yuezu.activity.settings.SettingActivity;
import com.do1.yuezu.constants.Constants;

/**
 * Javascript2Native使用HTML5中提供的Interface机制实现本地功能的扩展。
 */
public class JSObject {

	private Context	context;

	public JSObject(Context context) {
		this.context = context;
		
	}

	/** 发消息 **/
	@JavascriptInterface
	public void goSendMsg(String phones) {
		Intent intent = new Intent(context, SendMsg.class);
		// The phones string is passed through unchanged under the "phone" extra, with whatever
		// separators the page used.
		intent.putExtra("phone", phones);
		context.startActivity(intent);
	}

	/** 返回 **/
	@JavascriptInterface
	public void backMenu() {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
		// Finishing after starting MainActivity removes this screen, so pressing back does not
		// return to it.
		Activity activity = (Activity) context;
		activity.finish();
	}

	/** 登录 **/
	@JavascriptInterface
	public void goLogin() {
		Intent intent = new Intent(context, Login.class);
		context.startActivity(intent);
	}

	/** 返回 **/
	@JavascriptInterface
	public void backMenu(String str) {
		// This overload ignores its argument; it only closes the current screen without opening
		// another.
		Activity activity = (Activity) context;
		activity.finish();
	}

	/** 设置 **/
	@JavascriptInterface
	public void goSet() {
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
		Activity activity = (Activity) context;
	}

	/** 联系我们 **/
	@JavascriptInterface
	public void linkus() {
		Intent intent = new Intent(context, Linkus.class);
		context.startActivity(intent);
	}

	/** 更改手机号 **/
	@JavascriptInterface
	public void bindMobile() {
		Intent intent = new Intent(context, BindMobile.class);
		context.startActivity(intent);
	}

	/** 获取用户id,角色id **/
	@JavascriptInterface
	public String getUser() {
		// The result has the form "id,role"; for example, id 15 and role 2 give "15,2". A missing
		// value becomes empty, so nothing stored gives ",".
		return Constants.sharedProxy.getString("id", "") + ","
				+ Constants.sharedProxy.getString("role", "");
	}

	/** 获取用户id **/
	@JavascriptInterface
	public String getUserID() {
		return Constants.sharedProxy.getString("id", "");
	}

	/** 获取地理位置 **/
	@JavascriptInterface
	public String getPosition() {
		String latitude = Constants.sharedProxy.getString("Latitude", ""); // 纬度
		String lontitude = Constants.sharedProxy.getString("Longitude", "");// 经度
		// Longitude comes first, then latitude; for example, "113.3,23.1".
		String position = lontitude + "," + latitude;
		return position;
	}

	/** 获得移动设备信息 **/
	@JavascriptInterface
	public String getMobileType() {
		int mobileType = 0;
		String mobileName = "1.0";
		// The result is the fixed string "0,1.0" on every device.
		return mobileType + "," + mobileName;
	}

}

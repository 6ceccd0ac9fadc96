/*
 * Stand-in for com.umeng.socialize.weixin.controller.UMWXHandler of the umeng sharing SDK (not
 * served by any registry): the 微信 (WeChat friend) platform on the share panel, or 微信朋友圈
 * (Moments) after setToCircle(true).
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
	private boolean toCircle;

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	@Override
	public String getPlatform() {
		return toCircle ? "微信朋友圈" : "微信";
	}
}

/*
 * Stand-in for com.umeng.socialize.sso.RenrenSsoHandler of the umeng sharing SDK (not served by
 * any registry): the 人人网 (Renren) platform on the share panel.
 */
package com.umeng.socialize.sso;

import android.content.Context;

public class RenrenSsoHandler extends UMSsoHandler {

	public RenrenSsoHandler(Context context, String appId, String apiKey, String secretKey) {
	}

	@Override
	public String getPlatform() {
		return "人人网";
	}
}

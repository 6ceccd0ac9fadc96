/*
 * Stand-in for com.umeng.socialize.sso.UMQQSsoHandler of the umeng sharing SDK (not served by any
 * registry): the QQ platform on the share panel.
 */
package com.umeng.socialize.sso;

import android.content.Context;

public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Context context, String appId, String appKey) {
	}

	@Override
	public String getPlatform() {
		return "QQ";
	}
}

/*
 * Stand-in for com.umeng.socialize.sso.QZoneSsoHandler of the umeng sharing SDK (not served by any
 * registry): the QQ空间 (Qzone) platform on the share panel.
 */
package com.umeng.socialize.sso;

import android.content.Context;

public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Context context, String appId, String appKey) {
	}

	@Override
	public String getPlatform() {
		return "QQ空间";
	}
}

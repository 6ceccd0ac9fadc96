/*
 * Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity of the umeng sharing SDK (not
 * served by any registry): the screen WeChat would call back after a share; with no WeChat here
 * it just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}

/*
 * Adds nothing of its own and relies entirely on WXCallbackActivity for its behaviour.
 */
package com.do1.yuezu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}

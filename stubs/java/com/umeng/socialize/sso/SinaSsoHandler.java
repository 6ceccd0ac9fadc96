/*
 * Stand-in for com.umeng.socialize.sso.SinaSsoHandler of the umeng sharing SDK (not served by any
 * registry): the 新浪微博 (Sina Weibo) platform on the share panel.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {

	@Override
	public String getPlatform() {
		return "新浪微博";
	}
}

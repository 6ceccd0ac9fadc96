/*
 * Stand-in for the configuration object of the umeng sharing SDK (not served by any registry),
 * what UMSocialService.getConfig() returns: setSsoHandler puts a handler's platform on that
 * service's share panel.
 */
package com.umeng.socialize.controller;

import java.util.LinkedHashSet;
import java.util.Set;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	final Set<String> platforms = new LinkedHashSet<String>();

	public void setSsoHandler(UMSsoHandler handler) {
		platforms.add(handler.getPlatform());
	}
}

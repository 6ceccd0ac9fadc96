/*
 * Stand-in for the platform handlers of the umeng sharing SDK (not served by any registry): each
 * handler names one platform; addToSocialSDK() puts it on the share panel of every
 * UMSocialService (kept here in a static set). No app id or key is used and nothing leaves the machine.
 */
package com.umeng.socialize.sso;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class UMSsoHandler {
	private static final Set<String> added = new LinkedHashSet<String>();

	/** The platform's name on the share panel. */
	public abstract String getPlatform();

	public void addToSocialSDK() {
		added.add(getPlatform());
	}

	/** The platforms added with addToSocialSDK(), in the order added. */
	public static Set<String> getAddedPlatforms() {
		return added;
	}
}

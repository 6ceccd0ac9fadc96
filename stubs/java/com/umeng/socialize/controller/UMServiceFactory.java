/*
 * Stand-in for com.umeng.socialize.controller.UMServiceFactory of the umeng sharing SDK (not served
 * by any registry): hands out a UMSocialService. Nothing leaves the machine.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}

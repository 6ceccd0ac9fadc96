package com.do1.yuezu.parent.util;

import android.content.pm.PackageInfo;

import com.do1.yuezu.constants.Constants;

/**
 * 应用信息
 */
public class AppUtil {

	/**
	 * 当前安装的版本名，取不到时为"-1"
	 */
	public static String appVersionName() {
		String s = "-1";
		try {
			PackageInfo packInfo = Constants.getApp().getPackageManager()
					.getPackageInfo(Constants.getApp().getPackageName(), 0);
			s = packInfo.versionName;
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * 版本号server是否比current新：按"."分段，逐段比较数字，缺的段当作0
	 */
	public static boolean isNewer(String server, String current) {
		String[] s = server.split("\\."), c = current.split("\\.");
		for (int i = 0; i < Math.max(s.length, c.length); i++) {
			int a = i < s.length ? Integer.parseInt(s[i]) : 0;
			int b = i < c.length ? Integer.parseInt(c[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}
}

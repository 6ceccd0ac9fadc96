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
}

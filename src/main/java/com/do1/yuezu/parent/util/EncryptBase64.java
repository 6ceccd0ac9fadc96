package com.do1.yuezu.parent.util;

import android.util.Base64;

/**
 * Base64编码
 */
public class EncryptBase64 {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.DEFAULT);
	}
}

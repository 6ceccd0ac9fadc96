package com.utils;

import android.util.Base64;

/**
 * Base64 编码（上传头像用）：每行 76 个字符，行尾换行。
 */
public class Base64Coder {

	public static String encodeLines(byte[] in) {
		return Base64.encodeToString(in, Base64.DEFAULT);
	}
}

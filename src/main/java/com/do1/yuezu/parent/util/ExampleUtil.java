package com.do1.yuezu.parent.util;

/**
 * 字符串判断
 */
public class ExampleUtil {

	/**
	 * null、空串或只有空白时为真
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}

package com.do1.yuezu.parent.util;

/**
 * 日志输出，统一使用同一个标签
 */
public class Log {
	public static final String TAG = "yuezu";

	public static void e(String msg) {
		android.util.Log.e(TAG, "" + msg);
	}

	public static void d(String msg) {
		android.util.Log.d(TAG, "" + msg);
	}
}

package com.do1.yuezu.parent.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 批量绑定点击监听
 */
public class ListenerHelper {

	/**
	 * 给界面中的多个控件设置同一个点击监听
	 */
	public static void bindOnCLickListener(Activity activity, OnClickListener listener, int... ids) {
		for (int id : ids) {
			activity.findViewById(id).setOnClickListener(listener);
		}
	}

	/**
	 * 给布局中的多个控件设置同一个点击监听
	 */
	public static void bindOnCLickListener(View view, OnClickListener listener, int... ids) {
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(listener);
		}
	}

	/**
	 * 点击控件时打开另一个界面
	 */
	public static void bindJumpListener(final Activity activity, int id, final Class<?> clazz) {
		activity.findViewById(id).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, clazz));
			}
		});
	}
}

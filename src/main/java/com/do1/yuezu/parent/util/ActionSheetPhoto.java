package com.do1.yuezu.parent.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.do1.yuezu.R;

/**
 * 底部弹出的选择框：拍照(0)、从相册选择(1)、取消
 */
public class ActionSheetPhoto {

	public interface OnActionSheetSelected {
		void onClick(int whichButton);
	}

	/**
	 * 显示选择框；选中一项时调用actionSheetSelected.onClick，取消时调用cancelListener
	 */
	public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected, OnCancelListener cancelListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View layout = LayoutInflater.from(context).inflate(R.layout.actionsheet_photo, null);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.camera:
					dialog.dismiss();
					actionSheetSelected.onClick(0);
					break;
				case R.id.picture:
					dialog.dismiss();
					actionSheetSelected.onClick(1);
					break;
				case R.id.cancel:
					dialog.cancel();
					break;
				default:
					break;
				}
			}
		};
		ListenerHelper.bindOnCLickListener(layout, listener, R.id.camera, R.id.picture, R.id.cancel);

		dialog.setContentView(layout);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}

package com.do1.yuezu.parent.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.do1.yuezu.activity.MainActivity;
import com.do1.yuezu.constants.Constants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 版本更新：提示新版本，下载安装包并打开安装
 */
public class UpdateManager {
	private Activity activity;
	/** 新版本说明(服务器返回) */
	private String content;
	/** 安装包下载地址 */
	private String url;
	/** 调用处：1启动页，2设置页 */
	private int type;
	private ProgressDialog progressDialog;

	public UpdateManager(Activity activity, String content, String url, int type) {
		this.activity = activity;
		this.content = content;
		this.url = url;
		this.type = type;
	}

	/**
	 * 显示更新提示；isMust为1时必须更新，没有"以后再说"，也不能取消
	 */
	public void checkUpdateInfo(int isMust) {
		final boolean must = isMust == 1;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("版本更新");
		builder.setMessage(content);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				download(must);
			}
		});
		if (!must) {
			builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					later();
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					later();
				}
			});
		}
		builder.setCancelable(!must);
		builder.create().show();
	}

	/**
	 * 暂不更新：启动页进入主界面，设置页只关闭提示
	 */
	private void later() {
		if (type == 1) {
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		}
	}

	/**
	 * 下载安装包，显示进度，完成后打开安装
	 */
	private void download(boolean must) {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle("正在下载");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setCancelable(!must);
		progressDialog.show();

		File dir = activity.getExternalFilesDir(null);
		if (dir == null) {
			dir = activity.getFilesDir();
		}
		String target = new File(dir, "yuezu.apk").getAbsolutePath();
		Constants.getApp().getNetUtils().download(url, target, new RequestCallBack<File>() {
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				if (total > 0) {
					progressDialog.setProgress((int) (current * 100 / total));
				}
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				progressDialog.dismiss();
				install(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				progressDialog.dismiss();
				ToastUtil.showShortMsg(activity, "下载失败");
			}
		});
	}

	/**
	 * 打开系统的安装界面
	 */
	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShortMsg(activity, "无法打开安装包");
		}
	}
}

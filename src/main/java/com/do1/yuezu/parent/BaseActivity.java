package com.do1.yuezu.parent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.do1.yuezu.R;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.parent.util.NetWorkUtil;
import com.do1.yuezu.parent.util.ToastUtil;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.tsz.afinal.FinalHttp;

/**
 * 界面基类：标题栏、跳转、提示和网络请求
 */
public class BaseActivity extends Activity implements View.OnClickListener {
	/** 所有界面共用的请求对象，静态方法中也可使用 */
	public static FinalHttp fh = new FinalHttp();
	protected Context context;
	protected boolean isDisplay;
	protected String urlString;
	protected ImageView rightIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	public void setHeadView(View headView,int leftDrawable,String leftText ,String centerTitle,int rightDrawable,String rightText ,View.OnClickListener onClickLeft, View.OnClickListener onRightClickListener) {
		if (headView != null) {
			// 左右按钮的图片为0时不显示该按钮，文字和监听也不设置
			if (leftDrawable != 0) {
				headView.findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
				((TextView)headView.findViewById(R.id.leftImage)).setText(leftText);
				headView.findViewById(R.id.leftImage).setBackgroundResource(leftDrawable);
				// 没有左边监听时由本界面的onClick关闭界面
				headView.findViewById(R.id.leftImage).setOnClickListener(onClickLeft!=null?onClickLeft:this);
			}
			if (rightDrawable != 0) {
				headView.findViewById(R.id.rightImage).setVisibility(View.VISIBLE);
				((TextView)headView.findViewById(R.id.rightImage)).setText(rightText);
				headView.findViewById(R.id.rightImage).setBackgroundResource(rightDrawable);
				headView.findViewById(R.id.rightImage).setOnClickListener(onRightClickListener);
			}

			// 右边按钮越宽，标题可显示的字数越少
			if(rightDrawable ==R.drawable.btn_head_5 &&centerTitle.length()>6)
				centerTitle = centerTitle.substring(0, 5)+"...";
			else if(rightDrawable ==R.drawable.btn_head_4 &&centerTitle.length()>7)
				centerTitle = centerTitle.substring(0, 6)+"...";
			else if(centerTitle.length()>8)
				centerTitle = centerTitle.substring(0, 7)+"...";
			((TextView)headView.findViewById(R.id.centerTitle)).setText(centerTitle);
		}
	}

	/**
	 * 标题栏的返回按钮(leftImage)关闭界面；子类先调用super.onClick再处理自己的控件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftImage:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 跳转到另一个界面，b作为附加数据(可为null)
	 */
	protected void go2Act(Class<?> clazz, Bundle b) {
		Intent intent = new Intent(this, clazz);
		if (b != null) {
			intent.putExtras(b);
		}
		startActivity(intent);
	}

	protected void showShortTip(String msg) {
		ToastUtil.showShortMsg(this, msg);
	}

	/**
	 * 关闭当前界面
	 */
	protected void terminate() {
		finish();
	}

	protected <T> void get(String url, String[] keys, String[] values, RequestCallBack<T> callBack) {
		RequestParams params = null;
		if (NetWorkUtil.getNetworkState(this) > 0) {
			if (keys != null && keys.length > 0) {
				params = new RequestParams();
				for (int i = 0; i < keys.length; i++) {
					params.addQueryStringParameter(keys[i], values[i]);
				}
			}
			Constants.getApp().getNetUtils().get(url, params, callBack);
		} else {
			ToastUtil.showShortMsg(context, getString(R.string.network_error));
		}
	}
}

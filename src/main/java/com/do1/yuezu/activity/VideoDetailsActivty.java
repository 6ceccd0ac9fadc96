/*
 * Shows a video detail page in a WebView and adds a share button for it. onCreate inflates the
 * layout and calls initView, which reads the "id" and "name" intent extras and passes the id to
 * initData. initData builds the page URL from ConstantUtil.Video_URL plus the id, loads it, stores
 * it in the inherited urlString field and then calls setXMLView. setXMLView builds the share
 * content from name and urlString, so it has to run after urlString is set. The back button
 * finishes the activity, and pause and resume are forwarded to the WebView.
 */
package com.do1.yuezu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.do1.yuezu.R;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.util.ConstantUtil;
import com.do1.yuezu.util.HelloWebViewClient;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.RenrenSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class VideoDetailsActivty extends BaseActivity implements View.OnClickListener {
	private WebView wv_content;
	private LinearLayout btn_left;
	private TextView titleTv;
	/**
	 * Video id from the intent; it is appended to the base URL to form the page address.
	 */
	String id;
	/**
	 * Title text from the intent, used as the share message body for every platform.
	 */
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventdetails2);
		isDisplay = true;
		initView();
	}

	public void initView() {
		wv_content = (WebView) findViewById(R.id.wv_content);
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		btn_left = (LinearLayout) findViewById(R.id.leftIv);
		btn_left.setOnClickListener(this);
		// If the "id" extra is missing, id is null and string concatenation turns the URL into
		// Video_URL followed by the text "null".
		initData(id);
	}

	@SuppressLint("NewApi")
	public void initData(String id) {
		// JavaScript is enabled before the page is loaded so that scripts on the video page run.
		wv_content.getSettings().setJavaScriptEnabled(true);
		// 设置为可调整比例
		wv_content.getSettings().setUseWideViewPort(true);
		// 设置支持缩放
		wv_content.getSettings().setSupportZoom(true);
		// setDisplayZoomControls 自带缩放按钮隐藏
		wv_content.getSettings().setLoadWithOverviewMode(true);
		// Built-in pinch zoom stays on while the on-screen zoom buttons are hidden by the next
		// line.
		wv_content.getSettings().setBuiltInZoomControls(true);
		wv_content.getSettings().setDisplayZoomControls(false);
		wv_content.setWebChromeClient(m_chromeClient);
		wv_content.setWebViewClient(new WebViewClient());
		// 视频详情页地址
		String url = ConstantUtil.Video_URL + id;
		wv_content.loadUrl(url);
		// Because it is set after loadUrl, this client replaces the plain WebViewClient set above,
		// so HelloWebViewClient handles navigation from here on.
		wv_content.setWebViewClient(new HelloWebViewClient());
		titleTv = (TextView) findViewById(R.id.titleTv);
		titleTv.setText("详情");
		// urlString is an inherited field; setXMLView reads it as the target link for each share,
		// so this assignment must come before that call.
		urlString = url;
		setXMLView();
	}

	/**
	 * The override takes no action when the page asks to show a custom view, and the callback it
	 * receives is never called.
	 */
	private WebChromeClient m_chromeClient = new WebChromeClient() {
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
		}
	};

	/**
	 * Registers the share handlers with the SDK and gives the QQ, WeChat friend and moments
	 * content the same title, launcher icon, name text and urlString link. It attaches that
	 * content to the "com.umeng.share" service and makes the inherited rightIv button open the
	 * share panel.
	 */
	private void setXMLView() {
		String appID = "YOUR_WX_APP_ID";
		String appSecret = "YOUR_WX_APP_SECRET";
		// 添加微信 微信朋友圈
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		wxHandler.addToSocialSDK();
		// 参数1为当前Activity，参数2为微信开放平台的appId，参数3为appSecret
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		// Both WeChat handlers use the same credentials; setToCircle(true) is what makes this
		// second one post to moments instead of to a single friend.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// QQ好友
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		// QQ空间
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();

		/**
		 * QQ 分享
		 */
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(name);
		qqShareContent.setTitle("全民悦足-悦未来");
		qqShareContent.setShareImage(new UMImage(this, R.drawable.ic_launcher));
		qqShareContent.setTargetUrl(urlString);

		// 设置微信好友分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// 设置分享文字
		weixinContent.setShareContent(name);
		// 设置title
		weixinContent.setTitle("全民悦足-悦未来");
		// 设置分享内容跳转URL
		weixinContent.setTargetUrl(urlString);
		// 设置分享图片
		weixinContent
				.setShareImage(new UMImage(this, R.drawable.ic_launcher));

		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent();
		// 分享内容， 这部分内容会在朋友圈中分享时自动带上
		circleMedia.setShareContent(name);
		// 标题
		circleMedia.setTitle("全民悦足-悦未来");
		// 分享图片
		circleMedia.setShareImage(new UMImage(this, R.drawable.ic_launcher));
		// 跳转URL
		circleMedia.setTargetUrl(urlString);

		/** 配置SSO */
		// 友盟分享代码
		final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		// 设置分享内容
		mController.setShareContent(name);
		// 设置分享图片
		mController.setShareMedia(new UMImage(this, R.drawable.ic_launcher));
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 设置 qq qq 空间分享内容
		mController.setShareMedia(qqShareContent);
		// 设置 微信好友 微信朋友圈分享内容
		mController.setShareMedia(weixinContent);
		mController.setShareMedia(circleMedia);
		/** 人人配置SSO */
		RenrenSsoHandler renrenSsoHandler = new RenrenSsoHandler(this,
				"YOUR_RENREN_APP_ID", "YOUR_RENREN_API_KEY",
				"YOUR_RENREN_SECRET_KEY");
		mController.getConfig().setSsoHandler(renrenSsoHandler);
		// 添加分享按钮
		rightIv = (ImageView) findViewById(R.id.rightIv);
		rightIv.setVisibility(View.VISIBLE);
		// mController is final so this listener can capture it; each click opens the share panel
		// for this activity.
		rightIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 设置分享面板
				mController.openShare(VideoDetailsActivty.this, false);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// The pause is passed on to the WebView so the page stops its extra work while the
		// activity is hidden; onResume undoes it.
		wv_content.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes what onPause paused when the screen comes back.
		wv_content.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the back button is registered with this listener, so any click routed here closes
		// the page after the base handler runs.
		finish();
	}
}

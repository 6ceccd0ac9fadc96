/*
 * Shows one event's detail page in a WebView and lets the user share it. initView reads the
 * teletextID and titleName extras and wires the back button. It then calls initData, which loads
 * the detail page URL and stores it in urlString. Only after that does it call setXMLView, which
 * registers share handlers and builds share content that points at urlString. The right title-bar
 * icon opens the share panel, and the left one finishes the activity.
 */
package com.do1.yuezu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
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

public class EventDetails2Activty extends BaseActivity implements View.OnClickListener{
	String teletextID;
	private TextView titleTv;
	private LinearLayout btn_left;
	private ImageView rightIv;
	private WebView wv_content;
	private String titleName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventdetails2);
		isDisplay = true;
		initView();
	}
	public void initView() {
		wv_content=(WebView) this.findViewById(R.id.wv_content);
		teletextID=getIntent().getStringExtra("teletextID");
		titleName = getIntent().getStringExtra("titleName");
		btn_left=(LinearLayout) findViewById(R.id.leftIv);
		btn_left.setOnClickListener(this);
		// initData must run before setXMLView because it sets urlString, which every share content
		// uses as its target link.
		initData(teletextID);
		setXMLView();
	}
	/**
	 * Registers the share handlers with the social SDK, then builds one share content per
	 * platform. Each content uses titleName as its text, the launcher icon as its image and
	 * urlString as its link, and each is handed to the controller through setShareMedia.
	 */
	private void setXMLView() {
		String appID = "YOUR_WECHAT_APP_ID";
		String appSecret = "YOUR_WECHAT_APP_SECRET";
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		// qq
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		final QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(titleName);
		qqShareContent.setTitle("全民悦足-悦未来");
		qqShareContent.setShareImage(new UMImage(this, R.drawable.ic_launcher));
		qqShareContent.setTargetUrl(urlString);

		// 微信盆友
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(titleName);
		weixinContent.setTitle("全民悦足-悦未来");
		weixinContent.setTargetUrl(urlString);
		weixinContent.setShareImage(new UMImage(this, R.drawable.ic_launcher));
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(titleName);
		circleMedia.setTitle("全民悦足-悦未来");
		circleMedia.setShareImage(new UMImage(this, R.drawable.ic_launcher));
		circleMedia.setTargetUrl(urlString);
		// Fetched by a fixed descriptor and held in a final local so the click listener below can
		// open its share panel.
		final UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");
		mController.setShareContent(titleName);
		mController.setEntityName("全民悦足-悦未来");
		String tagetUrl = "http://pic4.nipic.com/20091216/818147_082105072519_2.jpg";
		UMImage urlImage = new UMImage(this, tagetUrl);// 网络图片
		mController.setShareImage(new UMImage(this, R.drawable.ic_launcher));
		mController.setShareMedia(new UMImage(this, R.drawable.ic_launcher));
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.setShareMedia(qqShareContent);
		mController.setShareMedia(weixinContent);
		mController.setShareMedia(circleMedia);
		String APP_ID = "YOUR_RENREN_APP_ID";// 你从人人网上申请的APP_ID
		String API_KEY = "YOUR_RENREN_API_KEY";// 你从人人网上申请的API_KEY
		String SECRET_KEY = "YOUR_RENREN_SECRET_KEY";// 你从人人网上申请的SECRET_KEY
		RenrenSsoHandler renrenSsoHandler = new RenrenSsoHandler(this, APP_ID,
				API_KEY, SECRET_KEY);
		mController.getConfig().setSsoHandler(renrenSsoHandler);
		rightIv = ((ImageView) findViewById(R.id.rightIv));
		rightIv.setVisibility(View.VISIBLE);
		// The share panel opens only when the user taps the icon, by which point all content above
		// has been set.
		rightIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mController.openShare(EventDetails2Activty.this, false);
			}
		});
	}

	/**
	 * Uses the teletextID field, which initView set to the same value as id. The page URL is
	 * EventDetails_URL2 followed by "?id=" and that id.
	 */
	@SuppressLint("NewApi")
	public void initData(String id) {
		// A wide viewport with overview mode fits the page to the screen width. Zoom works by
		// gesture, with the on-screen controls hidden.
		wv_content.getSettings().setJavaScriptEnabled(true);
		wv_content.getSettings().setUseWideViewPort(true);  
		wv_content.getSettings().setSupportZoom(true);    
		wv_content.getSettings().setLoadWithOverviewMode(true);    
		wv_content.getSettings().setBuiltInZoomControls(true);  
		wv_content.getSettings().setDisplayZoomControls(false);
		wv_content.setWebViewClient(new WebViewClient());
		String  url=ConstantUtil.EventDetails_URL2 + "?id="+teletextID;
		wv_content.loadUrl(url);
		// This client replaces the plain WebViewClient set before loadUrl.
		wv_content.setWebViewClient(new HelloWebViewClient());
		titleTv=(TextView) findViewById(R.id.titleTv);
		titleTv.setText("详情");
		// Saved for the share content that setXMLView builds afterwards.
		urlString = url;
	}
	@Override
	public void onClick(View v) {
		// Bound only as the back button's listener, so any click here closes the screen.
		super.onClick(v);
		finish();
	}
	
}

package com.do1.yuezu.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;

import com.do1.yuezu.R;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.util.HelloWebViewClient;

/**
 * 网页界面：显示附加数据中的url(标题为title)，网页经JSObject("do1")调用本地功能。
 * 发完短信回来时(send_flag为"1")，网页加载完后调用其smsBack函数。
 */
public class WapViewActivity extends BaseActivity {
	private WebView webView;
	private String url;
	private String title = "";
	private String smsBack;
	private String sendFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wap_view);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			url = bundle.getString("url");
			title = bundle.getString("title") == null ? "" : bundle.getString("title");
			smsBack = bundle.getString("smsBack");
			sendFlag = bundle.getString("send_flag");
		}
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "",
				title, 0, "", null, this);
		webView = (WebView) findViewById(R.id.webView);
		getDetailedData(url);
	}

	// 加载Web
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	public void getDetailedData(String WebUrl) {
		// 发短信界面发完后回到这个地址
		Constants.sharedProxy.putString("customer_url", WebUrl);
		Constants.sharedProxy.commit();
		webView.addJavascriptInterface(new JSObject(this), "do1");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.setWebViewClient(new WapViewClient());
		webView.loadUrl(WebUrl);
	}

	/**
	 * 链接仍在本页打开；每个网页加载完后记下它的地址，发短信回来时调用一次smsBack
	 */
	class WapViewClient extends HelloWebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Constants.sharedProxy.putString("customer_url", url);
			Constants.sharedProxy.commit();
			if ("1".equals(sendFlag) && !TextUtils.isEmpty(smsBack)) {
				sendFlag = null;
				view.loadUrl("javascript:" + smsBack + "()");
			}
		}
	}
}

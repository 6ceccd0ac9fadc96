/*
 * Full-screen page that fills a WebView with a match-list page from ConstantUtil.SERVER.
 * getDetailedData enables JavaScript, exposes a JSObject to the page, sets up viewport and zoom,
 * then loads the URL.
 */
package com.do1.yuezu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.do1.yuezu.R;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.util.HelloWebViewClient;
import com.do1.yuezu.webview.JSObject;
import com.do1.yuezu.util.ConstantUtil;

public class ReserveWarActivity extends BaseActivity {
	WebView web_war;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reservewar);
		web_war=(WebView) findViewById(R.id.web_war);
		getDetailedData(ConstantUtil.SERVER + "/yuezu/jsp/component/portal/agreewar/agree_war_list.html");
	}
	// 加载Web
			@SuppressLint("NewApi")
			public void getDetailedData(String WebUrl) {
				// Page scripts reach the JSObject methods through the global name "do1".
				web_war.addJavascriptInterface(new JSObject(context), "do1");
				web_war.getSettings().setJavaScriptEnabled(true);
				web_war.getSettings().setUseWideViewPort(true);
				web_war.getSettings().setSupportZoom(true);
				web_war.getSettings().setLoadWithOverviewMode(true);
				web_war.getSettings().setBuiltInZoomControls(true);
				// Pinch zoom stays available from the built-in controls while the on-screen zoom
				// buttons are hidden.
				web_war.getSettings().setDisplayZoomControls(false);
				web_war.setWebViewClient(new WebViewClient());// 这段代码可以在webview中直接打开网址
				web_war.loadUrl(WebUrl);
				// The last setWebViewClient call wins, so HelloWebViewClient replaces the plain
				// client set before loadUrl.
				web_war.setWebViewClient(new HelloWebViewClient());
			}
}

/*
 * Shows a course-list page from ConstantUtil.SERVER in a WebView, with the normal title bar kept.
 * getDetailedData enables JavaScript, exposes a JSObject to the page, sets up viewport and zoom,
 * then loads the URL.
 */
package com.do1.yuezu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.do1.yuezu.R;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.util.HelloWebViewClient;
import com.do1.yuezu.webview.JSObject;
import com.do1.yuezu.util.ConstantUtil;

public class ReservecCoachActivity extends BaseActivity {

	private WebView web_coach;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserceccoach);
		web_coach = (WebView) findViewById(R.id.web_coach);
		getDetailedData(ConstantUtil.SERVER + "/yuezu/jsp/component/portal/training/course_list.jsp");
	}

	// 加载Web
	@SuppressLint("NewApi")
	public void getDetailedData(String WebUrl) {
		// Page scripts reach the JSObject methods through the global name "do1".
		web_coach.addJavascriptInterface(new JSObject(context), "do1");
		web_coach.getSettings().setJavaScriptEnabled(true);
		web_coach.getSettings().setUseWideViewPort(true);
		web_coach.getSettings().setSupportZoom(true);
		web_coach.getSettings().setLoadWithOverviewMode(true);
		web_coach.getSettings().setBuiltInZoomControls(true);
		// Pinch zoom stays available while the on-screen zoom buttons are hidden.
		web_coach.getSettings().setDisplayZoomControls(false);
		web_coach.setWebViewClient(new WebViewClient());// 这段代码可以在webview中直接打开网址
		web_coach.loadUrl(WebUrl);
		// This later call replaces the plain WebViewClient, leaving HelloWebViewClient in charge.
		web_coach.setWebViewClient(new HelloWebViewClient());
	}

	@Override
	protected void onResume() {
		// Adds nothing beyond the base onResume.
		super.onResume();
	}
	
}

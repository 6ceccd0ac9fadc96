/*
 * Shows a schedule-list page from ConstantUtil.SERVER in a WebView. getDetailedData enables
 * JavaScript, exposes a JSObject to the page, sets up viewport and zoom, then loads the URL.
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

public class ScheduleActivity extends BaseActivity {
	WebView web_schedule;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule);
		web_schedule=(WebView) findViewById(R.id.web_schedule);
		getDetailedData(ConstantUtil.SERVER + "/yuezu/jsp/component/portal/schedule/schedule_list.html");
	}
	// 加载Web
			@SuppressLint("NewApi")
			public void getDetailedData(String WebUrl) {
				// Page scripts reach the JSObject methods through the global name "do1".
				web_schedule.addJavascriptInterface(new JSObject(context), "do1");
				web_schedule.getSettings().setJavaScriptEnabled(true);
				web_schedule.getSettings().setUseWideViewPort(true);
				web_schedule.getSettings().setSupportZoom(true);
				web_schedule.getSettings().setLoadWithOverviewMode(true);
				web_schedule.getSettings().setBuiltInZoomControls(true);
				// Pinch zoom stays available while the on-screen zoom buttons are hidden.
				web_schedule.getSettings().setDisplayZoomControls(false);
				web_schedule.setWebViewClient(new WebViewClient());// 这段代码可以在webview中直接打开网址
				web_schedule.loadUrl(WebUrl);
				// This later call replaces the plain WebViewClient, leaving HelloWebViewClient in
				// charge.
				web_schedule.setWebViewClient(new HelloWebViewClient());
			}

}

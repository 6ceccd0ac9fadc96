package com.do1.yuezu.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 点击网页里的链接时仍在本 WebView 中打开，不跳到外部浏览器。
 */
public class HelloWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}

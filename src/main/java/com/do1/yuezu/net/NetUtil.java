/*
 * Wraps one xUtils HttpUtils instance for GET, POST and file downloads, and hands each result to
 * the caller's callback. init must run before any other method, because every one of them calls
 * through the httpUtils field that init creates.
 */
package com.do1.yuezu.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * 封装了网络相关请求
 */
public class NetUtil {
	private HttpUtils httpUtils;

	public void init() {
		httpUtils = new HttpUtils();
	}

	public <T> void get(String url, RequestParams parms,
			RequestCallBack<T> callBack) {
		httpUtils.send(HttpRequest.HttpMethod.GET, url, parms, callBack);
	}

	public <T> void post(String url, RequestParams parms,
			RequestCallBack<T> callBack) {
		httpUtils.send(HttpRequest.HttpMethod.POST, url, parms, callBack);
	}
	
	/**
	 * 文件下载
	 * @param url     下载地址
	 * @param target  文件要保存的地址
	 * @param callBack 下载回调函数
	 * @return HttpHandler<File> .可以取得下载进度和控制下载.
	 */
	public HttpHandler<File> download(String url, String target,RequestCallBack<File> callBack){
		// The two true flags are xUtils' autoResume and autoRename options for the download.
		return httpUtils.download(url, target, true, true, callBack);
	}
}

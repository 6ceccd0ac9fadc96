/*
 * Stand-in for com.lidroid.xutils.HttpUtils of the xUtils library (not served by any registry):
 * send() does a GET or POST with the RequestParams as URL query string (a POST's body parameters go
 * as a form) and download() writes the URL's body to a file, both with HttpURLConnection on a
 * background thread; the RequestCallBack is called on the main thread (onStart, onLoading while a
 * download is written, then onSuccess or onFailure).
 */
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
			RequestCallBack<T> callBack) {
		start(method, url, params, null, callBack);
	}

	/**
	 * Writes the body of url to target. autoResume and autoRename are not followed: the whole
	 * body is always written to target itself.
	 */
	public HttpHandler<File> download(String url, String target, boolean autoResume,
			boolean autoRename, RequestCallBack<File> callBack) {
		return start(HttpRequest.HttpMethod.GET, url, null, new File(target), callBack);
	}

	private <T> HttpHandler<T> start(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final File target, final RequestCallBack<T> callBack) {
		final HttpHandler<T> httpHandler = new HttpHandler<T>();
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!httpHandler.isCancelled()) {
					callBack.onStart();
				}
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					String address = url;
					String query = params == null ? "" : params.toString();
					if (query.length() > 0) {
						address += (url.indexOf('?') < 0 ? "?" : "&") + query;
					}
					conn = (HttpURLConnection) new URL(address).openConnection();
					conn.setConnectTimeout(30000);
					conn.setReadTimeout(30000);
					conn.setRequestMethod(method.name());
					if (method == HttpRequest.HttpMethod.POST) {
						byte[] form = params == null ? new byte[0] : params.bodyString().getBytes("UTF-8");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						conn.setFixedLengthStreamingMode(form.length);
						OutputStream out = conn.getOutputStream();
						out.write(form);
						out.close();
					}
					int code = conn.getResponseCode();
					if (code >= 300) {
						fail(new HttpException(code + " " + conn.getResponseMessage()));
						return;
					}
					InputStream in = conn.getInputStream();
					Object result;
					if (target == null) {
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						copy(in, bytes, -1);
						result = bytes.toString("UTF-8");
					} else {
						if (target.getParentFile() != null) {
							target.getParentFile().mkdirs();
						}
						OutputStream out = new FileOutputStream(target);
						try {
							copy(in, out, conn.getContentLength());
						} finally {
							out.close();
						}
						result = target;
					}
					in.close();
					succeed(result);
				} catch (Exception e) {
					fail(new HttpException(e));
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}

			/** Copies in to out; with total >= 0 (a download) reports progress about every 100 ms. */
			private void copy(InputStream in, OutputStream out, final long total) throws Exception {
				byte[] buf = new byte[8192];
				long current = 0;
				long last = 0;
				int n;
				while (!httpHandler.isCancelled() && (n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					current += n;
					if (target != null && System.currentTimeMillis() - last >= 100) {
						last = System.currentTimeMillis();
						final long now = current;
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (!httpHandler.isCancelled()) {
									callBack.onLoading(total, now, false);
								}
							}
						});
					}
				}
			}

			private void succeed(final Object result) {
				handler.post(new Runnable() {
					@SuppressWarnings("unchecked")
					@Override
					public void run() {
						if (!httpHandler.isCancelled()) {
							if (target != null) {
								callBack.onLoading(target.length(), target.length(), false);
							}
							callBack.onSuccess(new ResponseInfo<T>((T) result));
						}
					}
				});
			}

			private void fail(final HttpException error) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!httpHandler.isCancelled()) {
							callBack.onFailure(error, error.getMessage());
						}
					}
				});
			}
		}).start();
		return httpHandler;
	}
}

/*
 * Stand-in for com.lidroid.xutils.http.ResponseInfo of the xUtils library (not served by any
 * registry): what RequestCallBack.onSuccess gets; the app reads only its field result
 * (the body as a String, or the File of a download).
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}

/*
 * Stand-in for com.lidroid.xutils.http.HttpHandler of the xUtils library (not served by any
 * registry): the running request that HttpUtils.download returns; cancel() stops it, and its
 * callback is then no longer called.
 */
package com.lidroid.xutils.http;

public class HttpHandler<T> {
	private volatile boolean cancelled;

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}

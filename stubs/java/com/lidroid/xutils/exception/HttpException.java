/*
 * Stand-in for com.lidroid.xutils.exception.HttpException of the xUtils library (not served by any
 * registry): why an HttpUtils request failed (an HTTP error status or an I/O error).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}

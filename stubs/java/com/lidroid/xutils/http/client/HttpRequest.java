/*
 * Stand-in for com.lidroid.xutils.http.client.HttpRequest of the xUtils library (not served by any
 * registry): only its HttpMethod enum is used, to pick GET or POST in HttpUtils.send.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}

/*
 * Stand-in for com.lidroid.xutils.http.RequestParams of the xUtils library (not served by any
 * registry): the query-string parameters that HttpUtils adds to the request URL.
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private final List<String> query = new ArrayList<String>();

	/** A null value is sent as an empty parameter. */
	public void addQueryStringParameter(String name, String value) {
		try {
			query.add(URLEncoder.encode(name, "UTF-8") + "="
					+ URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/** The parameters as a URL query string (UTF-8, URL-encoded), as HttpUtils appends them. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String p : query) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(p);
		}
		return sb.toString();
	}
}

/*
 * Stand-in for com.lidroid.xutils.http.RequestParams of the xUtils library (not served by any
 * registry): the query-string parameters that HttpUtils adds to the request URL, and the body
 * parameters that it sends as a form in a POST.
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private final List<String> query = new ArrayList<String>();
	private final List<String> body = new ArrayList<String>();

	/** A null value is sent as an empty parameter. */
	public void addQueryStringParameter(String name, String value) {
		add(query, name, value);
	}

	public void addBodyParameter(String name, String value) {
		add(body, name, value);
	}

	private static void add(List<String> to, String name, String value) {
		try {
			to.add(URLEncoder.encode(name, "UTF-8") + "="
					+ URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/** The parameters as a URL query string (UTF-8, URL-encoded), as HttpUtils appends them. */
	@Override
	public String toString() {
		return join(query);
	}

	/** The body parameters as a form (application/x-www-form-urlencoded, UTF-8). */
	public String bodyString() {
		return join(body);
	}

	private static String join(List<String> pairs) {
		StringBuilder sb = new StringBuilder();
		for (String p : pairs) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(p);
		}
		return sb.toString();
	}
}

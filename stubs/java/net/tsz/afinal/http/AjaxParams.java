/*
 * Stand-in for net.tsz.afinal.http.AjaxParams of the afinal library (not served by any registry):
 * the form fields that FinalHttp.post sends. Only put(String, String) is used by the app.
 */
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	/** A null value is sent as an empty field. */
	public void put(String key, String value) {
		params.put(key, value == null ? "" : value);
	}

	/** The fields as an application/x-www-form-urlencoded body (UTF-8), as FinalHttp sends them. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}
}

package com.do1.yuezu.parent.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON数组转成Map的列表
 */
public class JsonUtil {

	/**
	 * 数组中的每个对象成为一个Map；嵌套的对象和数组原样保留为JSONObject/JSONArray
	 */
	public static List<Map<String, Object>> jsonArray2List(JSONArray jArray) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (jArray == null) {
			return list;
		}
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject item = jArray.optJSONObject(i);
			if (item != null) {
				list.add(json2Map(item));
			}
		}
		return list;
	}

	/**
	 * 字符串不是JSON数组时返回空列表
	 */
	public static List<Map<String, Object>> jsonArray2List(String jArray) {
		try {
			return jsonArray2List(new JSONArray(jArray));
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<Map<String, Object>>();
		}
	}

	/**
	 * JSON对象转成Map，JSON的null成为null
	 */
	public static Map<String, Object> json2Map(JSONObject jsonObject) {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = jsonObject.opt(key);
			map.put(key, value == JSONObject.NULL ? null : value);
		}
		return map;
	}
}

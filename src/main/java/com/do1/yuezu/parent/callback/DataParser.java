package com.do1.yuezu.parent.callback;

import com.do1.yuezu.parent.util.JsonUtil;
import com.do1.yuezu.parent.util.MapUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把服务器返回的数据解析成ResultObject
 */
public abstract class DataParser<T> {

	public abstract ResultObject parseData(T data);

	/**
	 * JSON对象转成Map；嵌套的对象和数组原样保留为JSONObject/JSONArray
	 */
	public Map<String, Object> json2Map(JSONObject jsonObject) {
		return JsonUtil.json2Map(jsonObject);
	}

	public List<Map<String, Object>> jsonArray2List(JSONArray jArray) {
		return JsonUtil.jsonArray2List(jArray);
	}

	/**
	 * 取key的值；没有时返回defaultValue
	 */
	@SuppressWarnings("unchecked")
	public <V> V getValueFromMap(Map<String, Object> dataMap, String key, V defaultValue) {
		return (V) MapUtil.getValueFromMap(dataMap, key, defaultValue);
	}
}

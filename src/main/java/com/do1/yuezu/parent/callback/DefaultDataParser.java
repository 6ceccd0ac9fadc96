/*
 * Parses server JSON responses into ResultObject values and offers helpers for JSON-to-map
 * conversion. parseData applies the same key handling as the list screen's parser: status code 100
 * means success, pageInfo sets the page count, data becomes rows or a single map, and any other
 * key is stored by name. getInstance returns one shared instance, created on first use.
 */
package com.do1.yuezu.parent.callback;

import com.do1.yuezu.parent.util.JsonUtil;
import com.do1.yuezu.parent.util.MapUtil;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultDataParser extends DataParser<String> {
	private static DefaultDataParser sInstance = null;
	/**
	 * 从从回调的结果数据中获取我们需要的结果值，如果需要多个值，请组装成Map，以便于获取
	 */
	@Override
	public ResultObject parseData(String json) {
		ResultObject resultObj = new ResultObject();
		try {
			// Any failure from here on is printed and the partly filled result is returned rather
			// than thrown.
			if(json!=null)json =URLDecoder.decode(json);
			JSONObject jsonObject = new JSONObject(json);
			Map<String, Object> resultMap = json2Map(jsonObject);
			Set<String> keys = resultMap.keySet();

			for (String key : keys) {
				if ("statusCode".equals(key)) {
					int code = Integer.parseInt(""+getValueFromMap(resultMap, key, -1));
					resultObj.setCode(code);
					resultObj.setSuccess(100==code?true:false);
				} else if ("desc".equals(key)) {
					String desc = getValueFromMap(resultMap, key, "");
					resultObj.setDesc(desc);
				} else if("pageInfo".equals(key)){
					Object dataObject = getValueFromMap(resultMap, key,null);
					if (dataObject instanceof JSONObject) {
						JSONObject dataJSON = (JSONObject) dataObject;
						Map<String, Object> dataMap = json2Map(dataJSON);
						int totalPage=Integer.parseInt(""+ dataMap.get("totalPages"));
						resultObj.setTotalPage(totalPage);
					}
				} else if("data".equals(key)){
					Object dataObject = getValueFromMap(resultMap, key,null);
					if (dataObject instanceof JSONArray) {
						JSONArray dataJSON = (JSONArray) dataObject;
						List<Map<String, Object>> data = jsonArray2List(dataJSON);
						resultObj.addListMap(data);
					} else if (dataObject instanceof JSONObject) {
						JSONObject dataJSON = (JSONObject) dataObject;
						Map<String, Object> dataMap = json2Map(dataJSON);
						resultObj.addDataMap(dataMap);
					}
				}else {
					Object value = getValueFromMap(resultMap,key,null);
					resultObj.put2Map(key, value);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultObj;
	}
	
	public Map<String, Object> parseJson2Map(String data){
		// Stays null when data is not valid JSON, so callers must check for null.
		Map<String, Object> resultMap = null;
		try {
			JSONObject jsonObject = new JSONObject(data);
			resultMap = json2Map(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	

	public List<Map<String, Object>> jsonArray2L(JSONArray jArray){
		return JsonUtil.jsonArray2List(jArray);
	}
	public List<Map<String, Object>> jsonArray2L(String jArray){
		return JsonUtil.jsonArray2List(jArray);
	}
	@SuppressWarnings("unchecked")
	public <T> T getValueFromM(Map<String, Object> dataMap, String key,T defaultValue){
		return (T) MapUtil.getValueFromMap(dataMap,key,defaultValue);
	}
	
	public static DefaultDataParser getInstance(){
		// Created lazily on the first call and reused after that.
		if(sInstance ==null){
			sInstance =new DefaultDataParser();
		}
		return sInstance;
	}

}

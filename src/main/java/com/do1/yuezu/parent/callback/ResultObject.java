package com.do1.yuezu.parent.callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次请求的解析结果
 */
public class ResultObject {
	private int code = -1;
	private boolean success = false;
	private String desc = "";
	private int totalPage = 0;
	/** data为数组时的各行 */
	private List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
	/** data为对象时的内容 */
	private Map<String, Object> dataMap = new HashMap<String, Object>();
	/** 其他顶层字段 */
	private Map<String, Object> map = new HashMap<String, Object>();

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<Map<String, Object>> getListMap() {
		return listMap;
	}

	public void addListMap(List<Map<String, Object>> list) {
		listMap.addAll(list);
	}

	public Map<String, Object> getDataMap() {
		return dataMap;
	}

	public void addDataMap(Map<String, Object> data) {
		dataMap.putAll(data);
	}

	public Map<String, Object> getMap() {
		return map;
	}

	public void put2Map(String key, Object value) {
		map.put(key, value);
	}
}

package com.do1.yuezu.parent.util;

import java.util.Map;

/**
 * Map取值
 */
public class MapUtil {

	/**
	 * 取key的值；没有这个key或值为null时返回defaultValue
	 */
	public static Object getValueFromMap(Map<String, Object> map, String key, Object defaultValue) {
		if (map == null) {
			return defaultValue;
		}
		Object value = map.get(key);
		return value == null ? defaultValue : value;
	}
}

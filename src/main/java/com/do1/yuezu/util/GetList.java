/*
 * Provides a hard-coded city-to-place lookup. init builds a map from three city names to three
 * place names each, getCity returns the same city names, and getDistr looks a city up in that map.
 * init must run first, or getDistr throws NullPointerException on the unset map.
 */
package com.do1.yuezu.util;

import java.util.ArrayList;
import java.util.HashMap;

public class GetList {
	HashMap<String, ArrayList<String>> hashMap;

	public void init() {
		hashMap = new HashMap<String, ArrayList<String>>();

		ArrayList<String> citydistr_BJ = new ArrayList<String>();
		citydistr_BJ.add("故宫");
		citydistr_BJ.add("天安门");
		citydistr_BJ.add("北京大学");

		ArrayList<String> citydistr_SH = new ArrayList<String>();
		citydistr_SH.add("黄埔");
		citydistr_SH.add("中心大道");
		citydistr_SH.add("市政府");

		ArrayList<String> citydistr_CS = new ArrayList<String>();
		citydistr_CS.add("麓谷");
		citydistr_CS.add("浪琴湾");
		citydistr_CS.add("火车站");

		hashMap.put("北京", citydistr_BJ);
		hashMap.put("上海", citydistr_SH);
		hashMap.put("长沙", citydistr_CS);

	}

	/**
	 * A fresh list is built on each call, so the caller may modify it freely.
	 */
	public ArrayList<String> getCity() {
		ArrayList<String> cityList = new ArrayList<String>();
		cityList.add("北京");
		cityList.add("上海");
		cityList.add("长沙");

		return cityList;

	}

	/**
	 * An unknown city returns null. A known city returns the map's own list, so caller edits
	 * change later lookups.
	 */
	public ArrayList<String> getDistr(String cityName) {
		return hashMap.get(cityName);
	}
}

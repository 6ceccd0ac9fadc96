/*
 * Thin Gson wrappers. Every call builds a fresh Gson through getGson(), so all conversions share
 * one date format.
 */
package com.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * gson解析数据
 * 
 */
public class JsonUtil {

	// 解析实体对象
	public static <T> T fromJson(String json, Class<T> className) {
		Gson gson = getGson();
		return gson.fromJson(json, className);
	}

	// 解析 实体对象 转为字符串
	public static <T> String toJson(T t) {
		Gson gson = getGson();
		return gson.toJson(t);// javabean转为 json 字符串
	}

	// 得到解析的字符串 javabean 转为 json 字符串
	public static <T> String fromJsonArray(List<T> t) {
		Gson gson = getGson();
		// T is erased at runtime, so this token carries no concrete element class.
		Type type = new TypeToken<ArrayList<T>>() {
		}.getType();
		return gson.toJson(t, type);
	}

	private static Gson getGson() {
		GsonBuilder gb = new GsonBuilder();
		gb.setDateFormat("yyyy-MM-dd HH:mm:ss");
		return gb.create();
	}

}

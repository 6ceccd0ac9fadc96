/*
 * Turns a response whose "message" array holds groups (id, venueName, nested "venues") into
 * ZoneItemBean objects, each carrying a list of ZoneBean. Each call returns a new list.
 */
package com.utils;

import com.bean.ZoneBean;
import com.bean.ZoneItemBean;
import com.bean.ZoneListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonList {
	public static List<ZoneItemBean> getZone(String json) throws JSONException {
		List<ZoneItemBean> mainList = new ArrayList<ZoneItemBean>();
		ZoneListBean zoneListBean = JsonUtil.fromJson(json, ZoneListBean.class);
		// 获取总的JSONArray
		JSONObject jsonMain = new JSONObject(json);
		zoneListBean.setCode(jsonMain.getString("code"));
		JSONArray jsonArray = jsonMain.getJSONArray("message");
		for (int i = 0; i < jsonArray.length(); i++) {
			ZoneItemBean bean = new ZoneItemBean();
			// The cast throws ClassCastException if an array element is not a JSON object.
			JSONObject object = (JSONObject) jsonArray.get(i);
			bean.setVenueName(object.getString("venueName"));
			bean.setId(object.getString("id"));
			List<ZoneBean> list = new ArrayList<ZoneBean>();// 初始化list
			// A missing "venues" key throws JSONException and ends the whole parse.
			JSONArray venueArray = object.getJSONArray("venues");
			// 判断list数组的长度
			if (venueArray.length() != 0) {
				for (int k = 0; k < venueArray.length(); k++) {
					ZoneBean bean2 = new ZoneBean();
					JSONObject object2 = (JSONObject) venueArray.get(k);
					bean2.setId(object2.getString("id"));
					bean2.setVenueName(object2.getString("venueName"));
					list.add(bean2);
				}
			}
			// Groups with an empty venues array still get an empty, non-null list.
			bean.setList(list);
			mainList.add(bean);
		}
		return mainList;
	}
}

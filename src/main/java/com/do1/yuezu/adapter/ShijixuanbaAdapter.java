package com.do1.yuezu.adapter;

import android.content.Context;

import com.bean.main.xuanbayanshi.XiaoyuanxuanbaListDetails;

import java.util.List;

/**
 * 省级、大区、全国选拔视频列表：每行与校园选拔相同，封面图和标题。
 */
public class ShijixuanbaAdapter extends XiaoyuanxuanbaAdapter {

	public ShijixuanbaAdapter(Context context, List<XiaoyuanxuanbaListDetails> list) {
		super(context, list);
	}
}

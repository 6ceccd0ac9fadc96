package com.do1.yuezu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.main.xuanbayanshi.XiaoyuanxuanbaListDetails;
import com.do1.yuezu.R;
import com.do1.yuezu.util.ConstantUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 校园选拔视频列表：每行封面图（网络加载）和标题。
 */
public class XiaoyuanxuanbaAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<XiaoyuanxuanbaListDetails> list;
	FinalBitmap fBitmap;

	public XiaoyuanxuanbaAdapter(Context context, List<XiaoyuanxuanbaListDetails> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		//使用finalBition网络加载图片
		fBitmap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.listview_item, parent, false);
			holder.iv_img = (ImageView) view.findViewById(R.id.iv_img);// 封面
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);// 标题
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		fBitmap.display(holder.iv_img, ConstantUtil.URLIMG + list.get(pos).getCover());
		holder.tv_title.setText(list.get(pos).getTitle());
		return view;
	}

	class ViewHolder {
		ImageView iv_img;
		TextView tv_title;
	}
}

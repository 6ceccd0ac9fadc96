package com.do1.yuezu.parent.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 列表适配器：每行一个Map，keys中每个键的值显示到ids中对应的控件上
 * (TextView显示文字，ImageView的值为图片资源id)。
 * res2不为0时，奇数行使用布局res2。
 */
public class SimpleAdapterAdvance extends BaseAdapter {
	private List<Map<String, Object>> data;
	private int resource;
	private int resource2;
	private String[] from;
	private int[] to;
	private LayoutInflater inflater;

	public SimpleAdapterAdvance(Context context, List<Map<String, Object>> data, int resource, int resource2, String[] from, int[] to) {
		this.data = data;
		this.resource = resource;
		this.resource2 = resource2;
		this.from = from;
		this.to = to;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return resource2 != 0 ? 2 : 1;
	}

	@Override
	public int getItemViewType(int position) {
		return resource2 != 0 ? position % 2 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			int res = getItemViewType(position) == 1 ? resource2 : resource;
			view = inflater.inflate(res, parent, false);
		}
		bindView(data.get(position), view);
		return view;
	}

	private void bindView(Map<String, Object> item, View view) {
		for (int i = 0; i < to.length; i++) {
			View v = view.findViewById(to[i]);
			if (v == null) {
				continue;
			}
			Object value = item.get(from[i]);
			if (v instanceof TextView) {
				((TextView) v).setText(value == null ? "" : value.toString());
			} else if (v instanceof ImageView && value instanceof Integer) {
				((ImageView) v).setImageResource((Integer) value);
			}
		}
	}
}

/*
 * Shows each ZoneItemBean's venue name as one row of the apply_zone layout, reusing rows through a
 * ViewHolder kept in the view tag. getItemId also records the position it was last asked about,
 * and getSelectItem returns it.
 */
package com.do1.yuezu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bean.ZoneItemBean;
import com.do1.yuezu.R;

import java.util.List;

public class ApplyZone1Adapter extends BaseAdapter {
	LayoutInflater inflater;
	private Context ctx;
	private List<ZoneItemBean> list;

	public ApplyZone1Adapter(Context context, List<ZoneItemBean> list) {
		inflater = LayoutInflater.from(context);
		this.ctx = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Last position passed to getItemId; it starts at 0 and is read only by getSelectItem.
	 */
	private int position;

	@Override
	public long getItemId(int position) {
		this.position = position;
		return position;
	}

	/**
	 * Returns the position from the most recent getItemId call, e.g. 3 after getItemId(3), whoever
	 * made that call.
	 */
	public int getSelectItem() {
		return this.position;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		/* 判断是否为空，提高响应速度 */
		ViewHolder holder = null;
		// Inflates only when no row is offered for reuse; otherwise the holder from the tag
		// supplies the cached TextView.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.apply_zone, null);
			holder.txt = (TextView) view.findViewById(R.id.txt_zone);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ZoneItemBean item = list.get(pos);

		holder.txt.setText(item.getVenueName().toString());
		return view;
	}

	class ViewHolder {
		TextView txt;
	}
}

/*
 * Lists the ZoneBean entries nested in one ZoneItemBean, one apply_zone row each, showing each
 * entry's venue name.
 */
package com.do1.yuezu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bean.ZoneBean;
import com.bean.ZoneItemBean;
import com.do1.yuezu.R;

public class ApplyZone2Adapter extends BaseAdapter {
	LayoutInflater inflater;
	private Context ctx;
	private ZoneItemBean zoneItem;

	public ApplyZone2Adapter(Context context, ZoneItemBean zoneItem) {
		inflater = LayoutInflater.from(context);
		this.ctx = context;
		this.zoneItem = zoneItem;
	}

	@Override
	public int getCount() {
		// Count, item and row all call zoneItem.getList() afresh, so changes to that inner list
		// appear after notifyDataSetChanged.
		return zoneItem.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return zoneItem.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		/* 判断是否为空，提高响应速度 */
		ViewHolder holder = null;
		// A row is inflated only when none is recycled; the holder in the tag keeps the TextView
		// lookup.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.apply_zone, null);
			holder.txt = (TextView) view.findViewById(R.id.txt_zone);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ZoneBean zone = zoneItem.getList().get(pos);

		holder.txt.setText(zone.getVenueName());
		return view;
	}

	class ViewHolder {
		TextView txt;
		
	}
}

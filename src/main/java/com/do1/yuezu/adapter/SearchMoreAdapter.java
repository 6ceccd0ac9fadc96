/*
 * Right column of the zone menu: the child venue names of one first-level zone. getCount, getItem
 * and getView all call item.getList(), so the item passed in needs a non-null list. The item has
 * no setter, so showing another zone's venues takes a new adapter.
 */
package com.do1.yuezu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bean.ZoneItemBean;
import com.do1.yuezu.R;

/**
 * 赛区二级菜单的右列：一个一级赛区下的二级赛区名称，选中的一行用不同的底色和红字标出。
 */
public class SearchMoreAdapter extends BaseAdapter {
	LayoutInflater inflater;
	private ZoneItemBean item;
	private int layout;
	/**
	 * -1 matches no position, so no venue is marked until setSelectItem.
	 */
	private int selectItem = -1;

	public SearchMoreAdapter(Context context, ZoneItemBean item, int layout) {
		inflater = LayoutInflater.from(context);
		this.item = item;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return item.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return item.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(layout, parent, false);
			holder.txt = (TextView) view.findViewById(R.id.tv_childVenueName);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.txt.setText(item.getList().get(pos).getVenueName());
		// 选中项浅红底红字，其余白底黑字
		if (pos == selectItem) {
			view.setBackgroundColor(Color.parseColor("#FFEBEE"));
			holder.txt.setTextColor(Color.RED);
		} else {
			view.setBackgroundColor(Color.WHITE);
			holder.txt.setTextColor(Color.BLACK);
		}
		return view;
	}

	class ViewHolder {
		TextView txt;
	}
}

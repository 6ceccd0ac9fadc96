/*
 * Left column of the zone menu: one row per ZoneItemBean showing its venue name, with the
 * ViewHolder kept in the row's tag. selectItem starts at -1, so no row is marked until
 * setSelectItem is called, and marking also needs isMarkSelect true. setSelectItem only stores the
 * index; rows recolour the next time getView runs for them.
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

import java.util.List;

/**
 * 赛区二级菜单的左列：一级赛区名称，选中的一行用不同的底色和红字标出。
 */
public class SearchMainAdapter extends BaseAdapter {
	LayoutInflater inflater;
	private List<ZoneItemBean> list;
	private int layout;
	/** 是否标出选中项 */
	private boolean isMarkSelect;
	/**
	 * -1 matches no position, so nothing is marked at first.
	 */
	private int selectItem = -1;

	public SearchMainAdapter(Context context, List<ZoneItemBean> list,
			int layout, boolean isMarkSelect) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.layout = layout;
		this.isMarkSelect = isMarkSelect;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public int getSelectItem() {
		return selectItem;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflate and tag a holder only for new rows; recycled rows reuse theirs.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(layout, parent, false);
			holder.txt = (TextView) view.findViewById(R.id.tv_parentVenueName);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.txt.setText(list.get(pos).getVenueName());
		// 选中项白底红字，其余灰底黑字
		if (isMarkSelect && pos == selectItem) {
			view.setBackgroundColor(Color.WHITE);
			holder.txt.setTextColor(Color.RED);
		} else {
			view.setBackgroundColor(Color.parseColor("#EEEEEE"));
			holder.txt.setTextColor(Color.BLACK);
		}
		return view;
	}

	class ViewHolder {
		TextView txt;
	}
}

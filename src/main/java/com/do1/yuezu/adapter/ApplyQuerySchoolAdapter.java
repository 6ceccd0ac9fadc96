/*
 * Feeds a list view with one row per school, showing its name and id in the
 * activity_applyqueryschool_itemt layout. The list is kept by reference, and setList can swap it.
 * getCount and getView read it again on each call. Rows are recycled through a ViewHolder stored
 * in the view's tag.
 */
package com.do1.yuezu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bean.ApplyQuerySchoolList;
import com.do1.yuezu.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ApplyQuerySchoolAdapter extends BaseAdapter {
	
	LayoutInflater inflater;
	List<ApplyQuerySchoolList> list;
	FinalBitmap fBitmap;
	private Context context;
	String time;
	
	/**
	 * Replaces only the reference and does not notify observers, so call notifyDataSetChanged
	 * afterwards for the list view to redraw.
	 */
	public void setList(List<ApplyQuerySchoolList> list) {
		this.list = list;
	}
	
	public ApplyQuerySchoolAdapter(Context context, List<ApplyQuerySchoolList> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		//使用finalBition网络加载图片
		fBitmap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup arg2) {
		/* 判断是否为空，提高响应速度 */
		ViewHolder holder = null;
		// A row is inflated only when the list view offers none to reuse; the holder caches both
		// TextViews so recycled rows skip findViewById.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.activity_applyqueryschool_itemt, null);
			holder.tv_schoolname = (TextView) view.findViewById(R.id.tv_schoolname);//学校名称
			holder.tv_schoolid = (TextView) view.findViewById(R.id.tv_schoolid);//学校id
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		if (list != null) {
			ApplyQuerySchoolList applyQuerySchoolList = list.get(pos);
			holder.tv_schoolname.setText(applyQuerySchoolList.getSchoolName());
			holder.tv_schoolid.setText(applyQuerySchoolList.getId());
		}
		return view;
	}
	class ViewHolder {
		TextView tv_schoolname,tv_schoolid;
		
	}
}

/*
 * Shows notices as rows with title, formatted time and summary in the activity_noticedetails_item
 * layout. Each getView call reads the item at that position from the list given to the
 * constructor. It formats that item's createTimeUnix with DateUtils.timets. Rows are recycled with
 * a ViewHolder stored in the view tag, so views are looked up only on inflation.
 */
package com.do1.yuezu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bean.main.MainNoticeListDetails;
import com.do1.yuezu.R;
import com.utils.DateUtils;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class NoticeDetailsAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<MainNoticeListDetails> list;
	FinalBitmap fBitmap;
	private Context context;
	
	public NoticeDetailsAdapter(Context context, List<MainNoticeListDetails> list) {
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
		// Inflates only when the list view has no row to recycle; the three TextViews found here
		// go into the holder.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.activity_noticedetails_item, null);
			holder.tv_notie_title = (TextView) view.findViewById(R.id.tv_notie_title);//公告标题
			holder.tv_notie_time = (TextView) view.findViewById(R.id.tv_notie_time);//公告时间
			holder.tv_notie_context = (TextView) view.findViewById(R.id.tv_notie_context);//公告简介
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		if (list != null) {
			// Formats createTimeUnix with timets, not the timet used for event rows, and passes it
			// without a null test.
			String time=DateUtils.timets(list.get(pos).createTimeUnix);
			holder.tv_notie_time.setText(time);
			holder.tv_notie_context.setText(list.get(pos).getSummary());
			holder.tv_notie_title.setText(list.get(pos).getTitle());
		}
		return view;
	}
	/**
	 * Holds the three TextViews found once at inflation and reused each time the row is recycled.
	 */
	class ViewHolder {
		TextView tv_notie_title,tv_notie_time,tv_notie_context;
		
	}
}

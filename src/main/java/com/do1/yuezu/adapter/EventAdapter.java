/*
 * Renders events as rows of cover image, title and formatted creation time. The image URL is
 * ConstantUtil.URLIMG plus the item's cover path, handed to FinalBitmap. The time text comes from
 * DateUtils.timet. setList swaps the backing list, which getCount and getView read on each call.
 */
package com.do1.yuezu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.EventJsonList;
import com.do1.yuezu.R;
import com.do1.yuezu.util.ConstantUtil;
import com.utils.DateUtils;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class EventAdapter extends BaseAdapter {
	LayoutInflater inflater;
	/**
	 * Height given by the caller; getView derives a value from it as a third minus 40.
	 */
	private int height;
	List<EventJsonList> list;
	FinalBitmap fBitmap;
	private Context context;
	String time;
	/** item显示段落*/
	LinearLayout ll;
	
	public void setList(List<EventJsonList> list) {
		this.list = list;
	}
	
	public EventAdapter(Context context, List<EventJsonList> list, int height) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		this.height = height;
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
		// Inflates a new row only when none is recycled; the holder in its tag keeps the image and
		// two text views.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.activity_event_itemt, null);
			holder.iv_eventimg = (ImageView) view.findViewById(R.id.iv_eventimg);//显示照片
			holder.tv_eventname = (TextView) view.findViewById(R.id.tv_eventname);//赛事名称
			holder.tv_eventtime = (TextView) view.findViewById(R.id.tv_eventtime);//赛事时间
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		if (list != null) {
			// Hands the image URL, URLIMG plus the cover path, to FinalBitmap to show in this
			// row's ImageView.
			fBitmap.display(holder.iv_eventimg, ConstantUtil.URLIMG+list.get(pos).getCover());
			holder.tv_eventname.setText(list.get(pos).title);
			// Integer division: a height of 1000 gives 333 - 40 = 293.
			int yy = (height / 3)-40;
			
			// time is a field shared by all rows, so it is cleared first: an item with no
			// createTimeUnix shows no time.
			time="";
			if (list.get(pos).createTimeUnix != null) {
				time=DateUtils.timet(list.get(pos).createTimeUnix);
			}
			holder.tv_eventtime.setText(time);
		}
		return view;
	}
	class ViewHolder {
		LinearLayout ll;
		ImageView iv_eventimg;//显示照片
		TextView tv_eventname,tv_eventtime;
		
	}
}

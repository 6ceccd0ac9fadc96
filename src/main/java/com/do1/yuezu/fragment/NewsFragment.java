/*
 * Shows one image chosen by the title passed in the fragment arguments. onCreate reads the text,
 * id and content arguments. onCreateView inflates the layout, finds the image view and calls
 * setData, which compares the title with five fixed titles and sets the matching drawable as the
 * background. channel_id is only written to the log when the view and the fragment are destroyed.
 */
package com.do1.yuezu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.do1.yuezu.R;

public class NewsFragment extends Fragment {
	private static final String TAG = "NewsFragment";
	String text;
	int channel_id;
	Activity activity;
	private RelativeLayout notify_view;
	private TextView notify_view_text;
	
	private ImageView iv_background;

	private TextView iv_tit;
	
	private TextView item_textview;
	private TextView item_textview1;
	private TextView item_textview2;
	private TextView item_textview3;
	private TextView item_textview4;
	private TextView item_textview5;
	private TextView item_textview6;
	
	private LinearLayout ll_activity;
	private String nameString;
	private String content;
	
	public static final int SET_NEWSLIST = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// Without arguments, text falls back to an empty string and channel_id falls back to 0.
		text = bundle != null ? bundle.getString("text") : "";
		channel_id = bundle != null ? bundle.getInt("id",0) : 0;
		// setData matches on nameString, which is read from the same text argument as text.
		nameString = getArguments().getString("text");
		content = getArguments().getString("content");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity act) {
		activity = act;
		super.onAttach(act);
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated with no parent, so the layout params of the layout's root are not resolved
		// against container.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment, null);
		
		iv_background = (ImageView) view.findViewById(R.id.iv_background);
				
		// Called here because iv_background must be found first, and it runs again each time the
		// view is recreated.
		setData();
		
		return view;
	}
	/**
	 * 根据标题显示对应的活动图片
	 */
	private void setData(){
		
		// Each title sets its own drawable, from activity1 to activity5. A title that matches none
		// leaves the image view as it was inflated.
		if (nameString.equals("活动简介")) {
			iv_background.setBackgroundResource(R.drawable.activity1);
			iv_background.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		
		if (nameString.equals("选拔要求")) {
			iv_background.setBackgroundResource(R.drawable.activity2);
			iv_background.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		if (nameString.equals("选拔方式")) {
			iv_background.setBackgroundResource(R.drawable.activity3);
			iv_background.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		if (nameString.equals("选拔流程")) {
			iv_background.setBackgroundResource(R.drawable.activity4);
			iv_background.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		if (nameString.equals("活动奖励")) {
			iv_background.setBackgroundResource(R.drawable.activity5);
			iv_background.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d("onDestroyView", "channel_id = "+ channel_id);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "channel_id = "+ channel_id);
	}

}

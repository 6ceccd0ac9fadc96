/*
 * Base tab activity that reuses views from the tab widget in its layout as tab indicators. When
 * the content is set, onContentChanged stores each child of the tab widget by view id and empties
 * the widget; each addTab overload then picks a stored view by id as the indicator and adds
 * content as a view id, an intent or this factory. So setContentView has to run before any addTab.
 * setHeadView fills a header bar whose left button falls back to onClick.
 */
package com.do1.yuezu.parent;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.do1.yuezu.R;
import com.do1.yuezu.activity.MainActivity;
import com.do1.yuezu.parent.widget.AnimationTabHost;

public class BaseTabActivity extends TabActivity implements TabHost.TabContentFactory, TabHost.OnTabChangeListener, View.OnClickListener{
	/**
	 * Tab indicator views keyed by view id, filled in onContentChanged and read by newTabSpec.
	 */
	private SparseArray<View> mTabViewArray = new SparseArray<View>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	

	}
		
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		int count = getTabWidget().getChildCount();
		for(int i=0;i<count;i++){
			View tabView = getTabWidget().getChildAt(i);
			mTabViewArray.put(tabView.getId(), tabView);
		}
		//查询后移除掉原有的子项，使用新增自定义内容 对原有布局会空异常
		getTabWidget().removeAllViews();
	}

	
	public void addTab(String tab,int tabViewId,int contentViewId){
		TabHost.TabSpec tabSpec = newTabSpec(tab, tabViewId)
		.setContent(contentViewId);
	getTabHost().addTab(tabSpec);
	}
	
	public void addTab(String tab,int tabViewId,Intent content){
		TabHost.TabSpec tabSpec = newTabSpec(tab, tabViewId)
		.setContent(content);
		getTabHost().addTab(tabSpec);
	}
	
	public void addTab(String tab,int tabViewId){
		TabHost.TabSpec tabSpec = newTabSpec(tab, tabViewId)
		.setContent(this);
	getTabHost().addTab(tabSpec);
	}
	
	private TabHost.TabSpec newTabSpec(String tab,int tabViewId){
		// SparseArray returns null here when no child with tabViewId was stored.
		View view = mTabViewArray.get(tabViewId);
		return getTabHost().newTabSpec(tab)
				.setIndicator(view);
	}
	
	//设置选项是否动画
	public void setOpenAnimation(boolean isOpenAnimation){
		// The cast requires the layout's tab host to be an AnimationTabHost.
		AnimationTabHost tabHost =(AnimationTabHost)getTabHost();
		tabHost.setOpenAnimation(isOpenAnimation);
	}
	
	@Override
	public View createTabContent(String tag) {
		// Tabs added through addTab(String, int) get null content from this factory.
		return null;
	}
	
	@Override
	public void onTabChanged(String tabId) {}
	
	public void setHeadView(View headView,int leftDrawable,String leftText ,String centerTitle,int rightDrawable,String rightText ,View.OnClickListener onClickLeft, View.OnClickListener onRightClickListener) {
		if (headView != null) {
			if (leftDrawable != 0) {
				headView.findViewById(R.id.leftImage).setVisibility(View.VISIBLE);
				((TextView)headView.findViewById(R.id.leftImage)).setText(leftText);
				headView.findViewById(R.id.leftImage).setBackgroundResource(leftDrawable);
				// Without a left listener the button uses onClick, which finishes this activity.
				headView.findViewById(R.id.leftImage).setOnClickListener(onClickLeft!=null?onClickLeft:this);
			}
			if (rightDrawable != 0) {
				headView.findViewById(R.id.rightImage).setVisibility(View.VISIBLE);
				((TextView)headView.findViewById(R.id.rightImage)).setText(rightText);
				headView.findViewById(R.id.rightImage).setBackgroundResource(rightDrawable);
				headView.findViewById(R.id.rightImage).setOnClickListener(onRightClickListener);
			}
			 
			// Titles are cut shorter when a wider right button is shown: with btn_head_5 a title
			// over 6 characters keeps 5 plus '...', with btn_head_4 over 7 keeps 6, otherwise over
			// 8 keeps 7; a 10-character title beside btn_head_5 becomes 8 characters.
			if(rightDrawable ==R.drawable.btn_head_5 &&centerTitle.length()>6)
				centerTitle = centerTitle.substring(0, 5)+"...";
			else if(rightDrawable ==R.drawable.btn_head_4 &&centerTitle.length()>7)
				centerTitle = centerTitle.substring(0, 6)+"...";
			else if(centerTitle.length()>8)
				centerTitle = centerTitle.substring(0, 7)+"...";
			((TextView)headView.findViewById(R.id.centerTitle)).setText(centerTitle);
			
			
		}
	}
	@Override
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.leftImage:
			BaseTabActivity.this.finish();
			break;
		case R.id.rightImage:	
			
			//首页
			Intent intent = new Intent(BaseTabActivity.this, MainActivity.class);
			// CLEAR_TOP returns to an existing MainActivity in the stack instead of stacking a second
			// one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:break;
		}
	}
}

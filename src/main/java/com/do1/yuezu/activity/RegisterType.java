/*
 * Hosts three registration tabs (ordinary user, coach, organisation), each a Register activity
 * told which one it is by an int "type" extra of 0, 1 or 2. A sliding underline marks the selected
 * tab. onCreate stores the TabHost in Constants.indexTab and adds the tabs. It then registers
 * itself for tab changes and measures the underline geometry. It binds the label views, and only
 * then selects the start tab from the "index" extra. onTabChanged uses currIndex, the previous
 * tab, to choose where the slide starts and ends and which labels to recolor.
 */
package com.do1.yuezu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.do1.yuezu.R;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.parent.BaseTabActivity;

/**
 * <p>注册类型选项卡<p>
 */
public class RegisterType extends BaseTabActivity {
	/**
	 * These titles also serve as tab ids, and onTabChanged matches the incoming id against them.
	 */
	public static final String[] TAB_TITLES = { "普通用户", "教练", "机构" };
	/**
	 * Static, so every instance shares it; holds the last selected tab id, defaulting to the first
	 * title.
	 */
	public static String mTabId;
	private boolean orderUpdateList, backlogList, cancel;
	private TextView tvTabAllOrder, tvTabTodo, tvTabCancelAudit;
	private ImageView ivBottomLine;

	/**
	 * Previous tab index, used by onTabChanged as the start of the slide.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bottomLineWidth;// 页卡头标的宽度
	private int offset = 0;// 动画图片偏移量
	private int position_one;// 页卡1 -> 页卡2 偏移量
	private int position_two;// 页卡1 -> 页卡3 偏移量
	private int position_three;
	public Constants constants;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.registertype);

		// The cast only works when the app's Application class is Constants.
		constants = (Constants) getApplication();
		Constants.indexTab = getTabHost();

		mTabId = getIntent().getStringExtra("tabId");
		mTabId = mTabId == null ? TAB_TITLES[0] : mTabId;
		setupTab();
		getTabHost().setOnTabChangedListener(this);
		int index = getIntent().getIntExtra("index", 0);

		initWidth();
		initWidget();
		// Selecting the tab last matters because onTabChanged, if it fires, reads the positions
		// and label views set up by initWidth and initWidget.
		getTabHost().setCurrentTab(index);
	}
	
	/**
	 * 顶部标签动画宽度
	 */
	private void initWidth() {
		ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		// Reads the underline's width straight from its layout params, so the layout must give it
		// a fixed pixel width.
		bottomLineWidth = ivBottomLine.getLayoutParams().width;
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int screenW = dm.widthPixels;
		offset = (screenW / 3 - bottomLineWidth) / 2;
		
		// Starting x of each tab relative to the first; with width 1080 the second tab is at 360
		// and the third at 720.
		position_one = screenW / 3;
		position_two = position_one * 2;
		position_three = position_one * 3;
		LinearLayout.LayoutParams paramTest = (LinearLayout.LayoutParams) ivBottomLine.getLayoutParams();
		// The margin is applied once; later translations are measured from this centered start, so
		// the line stays centered under every tab.
		paramTest.leftMargin = offset;
		ivBottomLine.setLayoutParams(paramTest);
	}

	/** 初始化控件 */
	private void initWidget() {
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "", 
				"注册", 0, "", null, this);
		tvTabAllOrder = (TextView) findViewById(R.id.tv_tab_all);
		tvTabTodo = (TextView) findViewById(R.id.tv_tab_todo);
		tvTabCancelAudit = (TextView) findViewById(R.id.tv_tab_cancel_audit);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.lly_line);
		TabWidget widget = (TabWidget) findViewById(android.R.id.tabs);
	}

	private void setupTab() {
		// All three tabs run Register and differ only in the "type" extra; addTab from
		// BaseTabActivity ties each title to its label view.
		Intent intent0 = new Intent(this, Register.class);
		intent0.putExtra("type", 0);
		addTab(TAB_TITLES[0], R.id.tv_tab_all, intent0);

		Intent intent1 = new Intent(this, Register.class);
		intent1.putExtra("type", 1);
		addTab(TAB_TITLES[1], R.id.tv_tab_todo, intent1);

		Intent intent2 = new Intent(this, Register.class);
		intent2.putExtra("type", 2);
		addTab(TAB_TITLES[2], R.id.tv_tab_cancel_audit, intent2);
	}

	@Override
	public void onTabChanged(String tabId) {
		mTabId = tabId;

		// The animation stays null when the selected tab equals currIndex, so only the label
		// colors are set.
		Animation animation = null;
		if (tabId.equals(TAB_TITLES[0])) {
			if (currIndex == 1) {
				// The x values are offsets from the line's base position, e.g. moving from the
				// third tab to the first slides from position_two (720) to 0.
				animation = new TranslateAnimation(position_one, 0, 0, 0);
				tvTabTodo.setTextColor(getResources().getColor(R.color.lightwhite));
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, 0, 0, 0);
				tvTabCancelAudit.setTextColor(getResources().getColor(R.color.lightwhite));
			}
			// The selected label gets title_bg and the one just left gets lightwhite.
			tvTabAllOrder.setTextColor(getResources().getColor(R.color.title_bg));
			currIndex = 0;
		} else if (tabId.equals(TAB_TITLES[1])) {
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, position_one, 0, 0);
				tvTabAllOrder.setTextColor(getResources().getColor(R.color.lightwhite));
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, position_one, 0, 0);
				tvTabCancelAudit.setTextColor(getResources().getColor(R.color.lightwhite));
			}
			tvTabTodo.setTextColor(getResources().getColor(R.color.title_bg));
			currIndex = 1;
		} else if (tabId.equals(TAB_TITLES[2])) {
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, position_two, 0, 0);
				tvTabAllOrder.setTextColor(getResources().getColor(R.color.lightwhite));
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, position_two, 0, 0);
				tvTabTodo.setTextColor(getResources().getColor(R.color.lightwhite));
			}
			tvTabCancelAudit.setTextColor(getResources().getColor(R.color.title_bg));
			currIndex = 2;
		} 

		if (animation != null) {
			// fillAfter keeps the line at its end point after the 300 ms slide, since the
			// translation does not move the view's real position.
			animation.setFillAfter(true);
			animation.setDuration(300);
			ivBottomLine.startAnimation(animation);
		}

	}
}

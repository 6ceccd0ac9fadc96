/*
 * Hosts the five main tabs in a TabHost switched by a bottom RadioGroup. initTab adds the tabs in
 * the same order as RADIO_IDS, shares the host through Constants.indexTab, and checks the first
 * button, which fires onCheckedChanged to show the first tab. onCheckedChanged finds the checked
 * id's index in RADIO_IDS, switches to that tab and recolours every button.
 */
package com.do1.yuezu.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;

import com.do1.yuezu.R;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.util.ConstantUtil;
import com.do1.yuezu.webview.WapViewActivity;

/**
 * 首页：底部按钮切换约战、赛程、悦未来、教练、我的五个选项卡
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements OnCheckedChangeListener {
	/** 底部按钮，顺序与选项卡的添加顺序相同 */
	private static final int[] RADIO_IDS = new int[] { R.id.radio_war,
			R.id.radio_schedule, R.id.radio_star, R.id.radio_coach, R.id.radio_me };
	/**
	 * Also reachable from elsewhere through Constants.indexTab, which initTab sets before adding
	 * tabs.
	 */
	private TabHost mHost;
	private RadioGroup radioderGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		initTab();
	}

	public void initTab() {
		// 得到Tab对象
		mHost = getTabHost();
		Constants.indexTab = mHost;
		mHost.addTab(mHost.newTabSpec("war").setIndicator("war")
				.setContent(new Intent(this, ReserveWarActivity.class)));
		mHost.addTab(mHost.newTabSpec("schedule").setIndicator("schedule")
				.setContent(new Intent(this, ScheduleActivity.class)));
		mHost.addTab(mHost.newTabSpec("star").setIndicator("star")
				.setContent(new Intent(this, ReserveStarActivity.class)));
		mHost.addTab(mHost.newTabSpec("coach").setIndicator("coach")
				.setContent(new Intent(this, ReservecCoachActivity.class)));
		// 我的：个人中心网页
		Intent me = new Intent(this, WapViewActivity.class);
		me.putExtra("url", ConstantUtil.GETURL.MEURL);
		mHost.addTab(mHost.newTabSpec("me").setIndicator("me").setContent(me));

		radioderGroup = (RadioGroup) findViewById(R.id.main_radio);
		// The listener is attached before the check below, otherwise the first selection would
		// neither show a tab nor colour the buttons.
		radioderGroup.setOnCheckedChangeListener(this);
		// 没有按钮预先选中，check会触发onCheckedChanged，显示第一个选项卡
		radioderGroup.check(R.id.radio_war);
	}

	/**
	 * 选中的按钮文字为红色，其余为黑色，并切换到同序号的选项卡
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Index i is both button position and tab index; e.g. checking R.id.radio_coach (index 3)
		// shows the coach tab. An id not in RADIO_IDS only turns every button black and leaves the
		// tab unchanged.
		for (int i = 0; i < RADIO_IDS.length; i++) {
			RadioButton radioButton = (RadioButton) findViewById(RADIO_IDS[i]);
			if (RADIO_IDS[i] == checkedId) {
				mHost.setCurrentTab(i);
				radioButton.setTextColor(Color.RED);
			} else {
				radioButton.setTextColor(Color.BLACK);
			}
		}
	}
}

/*
 * Shows a four-tab screen where a ViewPager holds one fragment per tab and a row of four header
 * text views selects the page. Tapping a header jumps the pager to that header's zero-based index.
 * The page-change listener then gives the selected header the highlighted background and resets
 * the other three. onCreate must run InitTextView, InitImage and InitViewPager in that order: the
 * listener's step width is fixed from offset and bmpW when InitViewPager creates it, and its
 * handler touches the headers found by InitTextView. Tapping the back area closes the activity.
 */
package com.do1.yuezu.activity;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.do1.yuezu.R;
import com.do1.yuezu.adapter.MyFragmentPagerAdapter;
import com.do1.yuezu.fragment.Fragment1;
import com.do1.yuezu.fragment.Fragment2;
import com.do1.yuezu.fragment.Fragment3;
import com.do1.yuezu.fragment.Fragment4;

import java.util.ArrayList;

public class SelectActivity extends FragmentActivity implements View.OnClickListener {
	private TextView view1, view2, view3, view4;
	private ViewPager mPager;// 页卡内容
	private ArrayList<Fragment> fragmentList;// Tab页面列表
	/**
	 * Left margin that centres the cursor image inside one quarter of the screen width; stays 0
	 * until InitImage runs.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Zero-based index of the selected page; it starts at 0 to match the setCurrentItem(0) call in
	 * InitViewPager.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度

	private LinearLayout leftIv;
	private TextView titleTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_selectdemonstration);
		InitTextView();
		InitImage();
		InitViewPager();
	}

	/**
	 * 初始化头标
	 */
	public void InitTextView() {
		view1 = (TextView) findViewById(R.id.textview1);
		view2 = (TextView) findViewById(R.id.textview2);
		view3 = (TextView) findViewById(R.id.textview3);
		view4 = (TextView) findViewById(R.id.textview4);

		// Each listener keeps a fixed page index, and these indices match the order in which
		// InitViewPager adds the fragments.
		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		view3.setOnClickListener(new txListener(2));
		view4.setOnClickListener(new txListener(3));

		leftIv=(LinearLayout)findViewById(R.id.leftIv);
		leftIv.setOnClickListener(this);

		titleTv=(TextView)findViewById(R.id.titleTv);
		titleTv.setText("选拔演示");
	}

	/**
	 * 计算导航条图片的偏移量
	 */
	public void InitImage() {
		// Decodes the cursor drawable once only to read its pixel width, which the offset and the
		// listener's step width both depend on.
		bmpW =
				BitmapFactory.decodeResource(getResources(),
						R.drawable.cursor).getWidth();// 获取图片宽度


		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度

		// For example, with screenW 1080 and bmpW 60 this gives (270 - 60) / 2 = 105. The result
		// goes negative if the image is wider than a quarter of the screen.
		offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
	}

	/**
	 * 初始化ViewPager
	 */
	public void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();
		Fragment firstFragment = new Fragment1();
		Fragment secondFragment = new Fragment2();
		Fragment thirdFragment = new Fragment3();
		Fragment fourthFragment = new Fragment4();

		fragmentList.add(firstFragment);
		fragmentList.add(secondFragment);
		fragmentList.add(thirdFragment);
		fragmentList.add(fourthFragment);

		// The list order defines page indices 0 to 3, and both the header listeners and
		// onPageSelected rely on that order.
		mPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(0);
		// There are only four pages, so a limit of 4 keeps every other page alive and its fragment
		// is not torn down when switching tabs.
		mPager.setOffscreenPageLimit(4);// 设置相邻page个数限制
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 头标点击监听
	 */
	public class txListener implements View.OnClickListener {
		private int index = 0;

		public txListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * This is the distance between the cursor positions of two adjacent tabs, computed once
		 * when the listener is built. With offset 105 and bmpW 60 it is 270, which is a quarter of
		 * a 1080-pixel screen.
		 */
		private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public void onPageSelected(int position) {
			// The start x must be read from currIndex before it is overwritten on the next line.
			// For example, moving from tab 0 to tab 2 with one = 270 translates from 0 to 540.
			Animation animation = new TranslateAnimation(currIndex * one, one * position, 0, 0);
			currIndex = position;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);

			// i is the one-based tab number. Each branch points the pager at its own page and
			// gives header i the yanshi background, while the other three get
			// select_demonstration2.
			int i = currIndex + 1;
			if (i == 1) {
				mPager.setCurrentItem(0);
				view1.setBackgroundResource(R.drawable.yanshi);
				view2.setBackgroundResource(R.drawable.select_demonstration2);
				view3.setBackgroundResource(R.drawable.select_demonstration2);
				view4.setBackgroundResource(R.drawable.select_demonstration2);
			}
			if (i == 2) {
				mPager.setCurrentItem(1);
				view2.setBackgroundResource(R.drawable.yanshi);
				view1.setBackgroundResource(R.drawable.select_demonstration2);
				view3.setBackgroundResource(R.drawable.select_demonstration2);
				view4.setBackgroundResource(R.drawable.select_demonstration2);
			}
			if (i == 3) {
				mPager.setCurrentItem(2);
				view3.setBackgroundResource(R.drawable.yanshi);
				view1.setBackgroundResource(R.drawable.select_demonstration2);
				view2.setBackgroundResource(R.drawable.select_demonstration2);
				view4.setBackgroundResource(R.drawable.select_demonstration2);
			}
			if (i == 4) {
				mPager.setCurrentItem(3);
				view4.setBackgroundResource(R.drawable.yanshi);
				view1.setBackgroundResource(R.drawable.select_demonstration2);
				view2.setBackgroundResource(R.drawable.select_demonstration2);
				view3.setBackgroundResource(R.drawable.select_demonstration2);
			}

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onClick(View view) {
		// Only the back area is handled here; the header taps go through txListener instead.
		switch (view.getId()){
			case R.id.leftIv:
				finish();
				break;
		}
	}
}

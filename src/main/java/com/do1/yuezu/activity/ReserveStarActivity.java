/*
 * Builds the 悦未来 tab: a scrolling notice banner, a five-section channel bar above a ViewPager of
 * NewsFragment pages, and buttons for applying, star voting, events and selection videos. onCreate
 * binds views, reads the last known location to store coordinates and a city name, starts the
 * notice request, then builds the bar before the pages, because initFragment reads the channelList
 * that initColumn fills and selectTab reads the bar's children. A tap on the bar sets the pager
 * item; a page change recolours the bar and scrolls it to the chosen label.
 */
package com.do1.yuezu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.ChannelItem;
import com.bean.main.MainNoticeList;
import com.bean.main.MainNoticeListDetails;
import com.do1.yuezu.R;
import com.do1.yuezu.adapter.MyFragmentPagerAdapter;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.fragment.NewsFragment;
import com.do1.yuezu.parent.widget.IHorizontalScrollView;
import com.do1.yuezu.util.ConstantUtil;
import com.pulltorefresh.pullableview.AutoTextView;
import com.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 悦未来：定位城市、滚动公告、活动介绍分页，以及报名、星榜投票、活动、选拔演示入口
 */
public class ReserveStarActivity extends FragmentActivity implements OnClickListener {
	/** 定位得到的城市名(不带"市")，活动和星榜投票界面读取 */
	public static String cityStr;
	/** 活动介绍的栏目名，依次对应ChannelItem.getList()的五段文字 */
	private static final String[] CHANNEL_NAMES = { "活动简介", "选拔要求", "选拔方式", "选拔流程", "活动奖励" };

	private AutoTextView autoTextView;
	private IHorizontalScrollView mColumnHorizontalScrollView;
	private LinearLayout mRadioGroup_content;
	private ViewPager mViewPager;
	/**
	 * Filled by initColumn, one entry per name; bar children, pages and entries share the same
	 * index.
	 */
	private List<ChannelItem> channelList = new ArrayList<ChannelItem>();
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Client for the notice request started in getNotice.
	 */
	private FinalHttp fh = new FinalHttp();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reservestar);
		initView();
		// Runs before getNotice and the UI setup, so cityStr may already be set when the pages are
		// built.
		getLocation();
		getNotice();
		// Must precede initFragment: pages come from channelList, and selectTab(0) needs the bar's
		// children.
		initColumn();
		initFragment();
	}

	private void initView() {
		autoTextView = (AutoTextView) findViewById(R.id.ll_notice);
		mColumnHorizontalScrollView = (IHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		mRadioGroup_content = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		findViewById(R.id.ll_apply).setOnClickListener(this);
		findViewById(R.id.newstar).setOnClickListener(this);
		findViewById(R.id.activity).setOnClickListener(this);
		findViewById(R.id.btn_view).setOnClickListener(this);
	}

	/**
	 * 取最近一次的位置(先网络后GPS)，保存经纬度，并由Geocoder得到城市名；没有位置时城市保持不变
	 */
	private void getLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		try {
			// Network first, GPS only when the network has no cached fix; either call throws
			// SecurityException without location permission, leaving location null.
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// No fix from either provider: nothing is saved and cityStr keeps its previous value,
		// possibly null.
		if (location == null) {
			return;
		}
		// Stored as String.valueOf of each double and committed before the address lookup, so they
		// are kept even if geocoding fails.
		Constants.sharedProxy.putString("Latitude", String.valueOf(location.getLatitude()));
		Constants.sharedProxy.putString("Longitude", String.valueOf(location.getLongitude()));
		Constants.sharedProxy.commit();
		try {
			// Asks for at most one address; an IOException is printed and leaves the city
			// unchanged.
			List<Address> addresses = new Geocoder(this).getFromLocation(
					location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && addresses.size() > 0
					&& addresses.get(0).getLocality() != null) {
				// "广州市" -> "广州"，其他界面按需再加"市"或"赛区"
				cityStr = addresses.get(0).getLocality().replace("市", "");
				// Also copied to Constants.cityStr; replace drops every "市" in the name, not only
				// a trailing one.
				Constants.cityStr = cityStr;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求公告，标题交给滚动公告播放
	 */
	private void getNotice() {
		fh.post(ConstantUtil.Main_Notice_URL, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// A null or empty reply is ignored without any message.
				if ((t != null) && !"".equals(t)) {
					MainNoticeList mainNoticeList = JsonUtil.fromJson(t.toString(), MainNoticeList.class);
					// 成功的code
					if ("01031301".equals(mainNoticeList.getCode()) && mainNoticeList.getMessage() != null) {
						// LinkedHashSet keeps server order and drops repeated titles, so two
						// notices with the same title show once.
						Set<String> titles = new LinkedHashSet<String>();
						for (MainNoticeListDetails details : mainNoticeList.getMessage()) {
							titles.add(details.getTitle());
						}
						// play()在列表为空时会出错
						if (!titles.isEmpty()) {
							autoTextView.setTextSet(titles);
							autoTextView.play();
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Only a transport failure shows this toast; a reply with another code shows
				// nothing.
				Toast.makeText(ReserveStarActivity.this, "获取公告失败！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 栏目条：每个栏目一个TextView，点击切换到对应页
	 */
	private void initColumn() {
		for (int i = 0; i < CHANNEL_NAMES.length; i++) {
			// The fourth argument is 1 only for index 0 and 0 for the rest; id and order both
			// equal the index.
			ChannelItem channel = new ChannelItem(i, CHANNEL_NAMES[i], i, i == 0 ? 1 : 0);
			channelList.add(channel);

			TextView columnTextView = new TextView(this);
			columnTextView.setGravity(Gravity.CENTER);
			// setPadding takes pixels while setTextSize(16) is in sp, so label width varies with
			// screen density.
			columnTextView.setPadding(20, 10, 20, 10);
			columnTextView.setTextSize(16);
			columnTextView.setText(channel.getName());
			// Copied to a final local because the anonymous listener can only capture final
			// variables.
			final int index = i;
			columnTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(index);
				}
			});
			mRadioGroup_content.addView(columnTextView);
		}
	}

	/**
	 * 每个栏目一页NewsFragment，参数text为栏目名、id为序号、content为介绍文字
	 */
	private void initFragment() {
		// contents.get(i) needs getList to return at least one entry per channel name, five here,
		// or it throws IndexOutOfBoundsException.
		List<String> contents = new ChannelItem().getList();
		for (int i = 0; i < channelList.size(); i++) {
			Bundle data = new Bundle();
			data.putString("text", channelList.get(i).getName());
			data.putInt("id", channelList.get(i).getId());
			data.putString("content", contents.get(i));
			NewsFragment newfragment = new NewsFragment();
			newfragment.setArguments(data);
			fragments.add(newfragment);
		}
		mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Showing page 0 fires no page-change event, so the first label is coloured here
		// explicitly.
		selectTab(0);
	}

	/**
	 * 选中栏目的文字为红色，其余为黑色，并把它滚到栏目条可见处
	 */
	private void selectTab(int position) {
		// Each child is cast to TextView, which holds because initColumn adds only TextViews to
		// the bar.
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			TextView textView = (TextView) mRadioGroup_content.getChildAt(i);
			textView.setTextColor(i == position ? Color.RED : Color.BLACK);
		}
		// Scrolls so the chosen label's left edge sits at the bar's left; before layout getLeft is
		// 0, so the first call scrolls to 0.
		mColumnHorizontalScrollView.smoothScrollTo(mRadioGroup_content.getChildAt(position).getLeft(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_apply:
			// 报名：登录用户的id作为loginUserId提交
			Intent apply = new Intent(this, ApplyActivity.class);
			// An empty string is sent when no user id has been saved.
			apply.putExtra("id", Constants.sharedProxy.getString("id", ""));
			startActivity(apply);
			break;
		case R.id.newstar:
			startActivity(new Intent(this, NewStarActivity.class));
			break;
		case R.id.activity:
			startActivity(new Intent(this, EventMainActivity.class));
			break;
		case R.id.btn_view:
			startActivity(new Intent(this, SelectActivity.class));
			break;
		default:
			break;
		}
	}
}

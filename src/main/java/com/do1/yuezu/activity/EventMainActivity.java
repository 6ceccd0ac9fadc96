/*
 * Hosts two tabs, one running EventActivity and one running MessageActivity, switched by a radio
 * group under a title bar that has a back button, a zone button and a location button. Tapping the
 * zone button posts to the zone URL, parses the JSON into a two-level list of zones and their
 * venues, and toggles a pop-up menu showing it. Picking a venue, or tapping the location button,
 * updates the public static fields saiqu, saiquId and isNull, then calls the static setData of
 * EventActivity, and also of MessageActivity when isRuest is non-zero.
 */
package com.do1.yuezu.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.ZoneBean;
import com.bean.ZoneItemBean;
import com.bean.ZoneListBean;
import com.do1.yuezu.R;
import com.do1.yuezu.adapter.SearchMainAdapter;
import com.do1.yuezu.adapter.SearchMoreAdapter;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.util.ConstantUtil;
import com.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventMainActivity extends TabActivity implements
		OnCheckedChangeListener, OnClickListener {
	protected static final String TAG = "tag";
	/**
	 * Set to this instance in onCreate so other classes can reach the running screen.
	 */
	public static Activity activity;
	private ImageView button;
	private RadioGroup radioderGroup;
	private RadioButton radio_event, radio_message;
	private TabHost mHost;
	private LinearLayout leftIv;
	private TextView titleTv;
	private Button rightBtn;
	/**
	 * Flag passed as the last setData argument: starts at "0" and becomes "1" once a venue is
	 * picked from the menu.
	 */
	private String zoonIdStr = "0";
	private String rowsInPage = "10";
	private Button location;
	/**
	 * Zone name without its two-character suffix, shared through a static field.
	 */
	public static String saiqu;
	/**
	 * Reset to "-1" when the located city is used; holds the venue id after a menu pick.
	 */
	public static String saiquId = "-1";
	public static String classId = "1";
	/**
	 * Chooses which lists are reloaded: 0 reloads only EventActivity, any other value reloads
	 * both.
	 */
	public static int isRuest = 0;
	public static Boolean isNull = false;
	private String venueId;

	private LinearLayout mShoplist_mainlist2;
	private ListView mShoplist_onelist2;
	/**
	 * Tracks whether the pop-up menu is shown; initModel2 and the click handlers keep it in step
	 * with the layout's visibility.
	 */
	private boolean mainlistview2 = false;
	private Onelistclick2 onelistclick2;
	private Twolistclick2 twolistclick2;
	private SearchMoreAdapter twoadapter2 = null;
	private SearchMainAdapter oneadapter2 = null;

	private ListView mShoplist_twolist2;
	/**
	 * Zones parsed from the last response, each carrying its venues; cleared before every parse.
	 */
	private List<ZoneItemBean> mainList = new ArrayList<ZoneItemBean>();
	private FinalHttp fh = new FinalHttp();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_eventmain);
		activity = this;
		initTab();

	}

	@SuppressWarnings("deprecation")
	public void initTab() {
		leftIv = (LinearLayout) findViewById(R.id.leftIv);
		leftIv.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.titleTv);
		titleTv.setText("活动");
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setVisibility(View.VISIBLE);
		// Falls back to a fixed city label when no city has been stored yet.
		if (Constants.cityStr == null) {
			rightBtn.setText("北京赛区");
		} else {
			rightBtn.setText(Constants.cityStr + "赛区");
		}
		rightBtn.setOnClickListener(this);
		location = (Button) findViewById(R.id.location);
		location.setOnClickListener(this);

		mShoplist_mainlist2 = (LinearLayout) findViewById(R.id.Shoplist_mainlist2);
		mShoplist_onelist2 = (ListView) findViewById(R.id.Shoplist_onelist2);
		mShoplist_twolist2 = (ListView) findViewById(R.id.Shoplist_twolist2);
		onelistclick2 = new Onelistclick2();
		twolistclick2 = new Twolistclick2();
		mShoplist_onelist2.setOnItemClickListener(onelistclick2);
		mShoplist_twolist2.setOnItemClickListener(twolistclick2);

		// 得到Tab对象
		mHost = getTabHost();
		saiqu = rightBtn.getText().toString();
		// Drops the last two characters, the suffix added above; for example the four-character
		// default label leaves its first two characters.
		saiqu = saiqu.substring(0, saiqu.length() - 2);
		// 添加第一个Tab
		mHost.addTab(mHost
				.newTabSpec("event")
				.setIndicator("event")
				// 设置tab标签
				.setContent(new Intent(this, EventActivity.class))); // 设置内容
		// 添加第二个Tab
		mHost.addTab(mHost.newTabSpec("message").setIndicator("message")
				.setContent(new Intent(this, MessageActivity.class)));

		radioderGroup = (RadioGroup) findViewById(R.id.event_radio);
		radio_event = (RadioButton) findViewById(R.id.radio_event);
		radio_message = (RadioButton) findViewById(R.id.radio_message);
		radioderGroup.setOnCheckedChangeListener(this);
		radio_event.setTextColor(Color.RED);
		radio_message.setTextColor(Color.BLACK);
		// Selects the event tab and checks its radio button, so the screen opens on the first tab.
		setCurrentTab(0);

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.radio_event:
			mHost.setCurrentTabByTag("event");
			radio_event.setTextColor(Color.RED);
			radio_message.setTextColor(Color.BLACK);
			// setCompoundDrawables draws using the drawable's own bounds, so setBounds must come
			// first or the underline has no size.
			Drawable drawable = this.getResources().getDrawable(
					R.drawable.event_bottoma);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			radio_event.setCompoundDrawables(null, null, null, drawable);
			radio_message.setCompoundDrawables(null, null, null, null);
			setCurrentTab(0);
			break;
		case R.id.radio_message:
			mHost.setCurrentTabByTag("message");
			radio_event.setTextColor(Color.BLACK);
			radio_message.setTextColor(Color.RED);
			Drawable drawable1 = this.getResources().getDrawable(
					R.drawable.event_bottoma);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
					drawable1.getMinimumHeight());
			radio_message.setCompoundDrawables(null, null, null, drawable1);
			radio_event.setCompoundDrawables(null, null, null, null);
			setCurrentTab(1);
			break;
		default:
			break;

		}

	}

	/**
	 * Switches the TabHost to index i and checks only the radio button at that index, clearing the
	 * other.
	 */
	private void setCurrentTab(int i) {

		mHost.setCurrentTab(i);

		int[] igs = new int[] { R.id.radio_event, R.id.radio_message };
		for (int z = 0; z < igs.length; z++) {
			RadioButton radioButton = (RadioButton) findViewById(igs[z]);
			radioButton.setChecked(z == i);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Uses the city held by ReserveStarActivity rather than a venue, so saiquId goes back to
		// "-1" and the last setData argument is "0".
		case R.id.location:
			String locStr = ReserveStarActivity.cityStr;
			location.setText("当前定位：" + locStr);
			// 改变右上角text
			saiqu = locStr;
			saiquId = "-1";
			// 当是定位的时候，首先将isNull赋值为true
			isNull = true;
			rightBtn.setText(locStr + "赛区");
			// 如果当前是非热帖列表页
			if (isRuest == 0) {
				// Reloads page 1 with rowsInPage rows, passing the city name where a venue pick
				// passes a venue id.
				EventActivity.setData(locStr, 1, rowsInPage, "0", "0");
			} else {
				// 当前是热帖页
				MessageActivity.setData(locStr, 1, rowsInPage, "0", "0");
				EventActivity.setData(locStr, 1, rowsInPage, "0", "0");

			}
			// Closes the menu in case it was open when the location was applied.
			mShoplist_mainlist2.setVisibility(View.GONE);
			mainlistview2 = false;

			break;
		case R.id.leftIv:
			finish();
			break;
		case R.id.rightBtn:
			// Each tap fetches the zone list again; initModel2 then opens or closes the menu.
			setDivision();
			break;
		}

	}

	// 设置二级菜单的adapter
	private void initAdapter2(ZoneItemBean item) {
		// Replaces the second-level adapter with one built from the given zone's venues.
		twoadapter2 = new SearchMoreAdapter(this, item, R.layout.shop_list2_item);
		mShoplist_twolist2.setAdapter(twoadapter2);
		twoadapter2.notifyDataSetChanged();

	}

	private void setDivision() {
		// Posts with no parameters; a network failure only shows a toast and leaves the menu
		// unchanged.
		fh.post(ConstantUtil.zone_URL, null, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(EventMainActivity.this, "网络链接失败！",
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// Cleared before parsing so repeated fetches do not append duplicate zones.
				mainList.clear();
				initModel2(t.toString());
			}

		});

	}

	/**
	 * Fills mainList from the response's "message" array, binds the first-level list with item 0
	 * selected, and shows the first zone's venues. Any JSON error, or an empty array making get(0)
	 * throw, is caught below and reported by toast.
	 */
	private void initModel2(String result) {

		try {

			ZoneListBean obj = new ZoneListBean();
			obj = JsonUtil.fromJson(result, ZoneListBean.class);
			JSONObject jsonObject = new JSONObject(result);
			obj.setCode(jsonObject.getString("code"));

			// Each element supplies a venueName, an id and a "venues" array; a missing key throws
			// and ends parsing.
			JSONArray messageArray = jsonObject.getJSONArray("message");
			for (int z = 0; z < messageArray.length(); z++) {
				ZoneItemBean obj2 = new ZoneItemBean();
				JSONObject jsonObject2 = (JSONObject) messageArray.get(z);
				obj2.setVenueName(jsonObject2.getString("venueName"));
				obj2.setId(jsonObject2.getString("id"));
				List<ZoneBean> list = new ArrayList<ZoneBean>();
				JSONArray venueArray = jsonObject2.getJSONArray("venues");
				// An empty venue array leaves the zone with an empty list rather than null.
				if (venueArray.length() != 0) {
					for (int j = 0; j < venueArray.length(); j++) {
						ZoneBean obj3 = new ZoneBean();
						JSONObject jsonObject3 = (JSONObject) venueArray.get(j);
						obj3.setId(jsonObject3.getString("id"));
						obj3.setVenueName(jsonObject3.getString("venueName"));
						list.add(obj3);
					}

				}
				obj2.setList(list);
				mainList.add(obj2);

			}
			// 设置一级adapter适配器

			/**
			 * 参数一：上下文 参数二：集合 参数三：Item样式
			 * */
			oneadapter2 = new SearchMainAdapter(this, mainList,
					R.layout.shop_list1_item, true);
			// 设置一级adapter适配器选中项
			oneadapter2.setSelectItem(0);
			// 设置一级adapter适配器的Adapter到一级实体类
			mShoplist_onelist2.setAdapter(oneadapter2);
			// 初始化二级菜单Adapter，并传入一级数据集合的第一个元素
			initAdapter2(mainList.get(0));

			// 设置二级的标识图 展开收起
			if (!mainlistview2) {
				// Toggles the menu: hidden becomes shown, shown becomes hidden, so a second tap on
				// the zone button closes it after the fetch.
				mShoplist_mainlist2.setVisibility(View.VISIBLE);
				// 只调用二级的adapter
				twoadapter2.notifyDataSetChanged();
				mainlistview2 = true;
			} else {
				mShoplist_mainlist2.setVisibility(View.GONE);
				mainlistview2 = false;
			}

		} catch (Exception e) {
			// Also reached when the zone array is empty, because mainList.get(0) throws.
			e.printStackTrace();
			Toast.makeText(EventMainActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
		}
	}

	// 一级菜单的单击事件
	private class Onelistclick2 implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> oneadapterView, View oneView,
				int onePosition, long oneId) {

			// Shows the clicked zone's venues and moves the first-level highlight to that row.
			initAdapter2(mainList.get(onePosition));
			// 获取选择项的值
			oneadapter2.setSelectItem(onePosition);
			// 刷新
			oneadapter2.notifyDataSetChanged();

		}
	}

	// 二级菜单的单击事件
	private class Twolistclick2 implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View twoView,
				int twoPosition, long oneid) {

			// The venue is found through the first-level adapter's selected zone, so the two
			// adapters' selections must refer to the same zone.
			twoadapter2.setSelectItem(twoPosition);
			// 拿到一级的选中项
			int oneSelectItem = oneadapter2.getSelectItem();
			// 拿到一级选中项的二级实体类中的点击项
			String citynames = mainList.get(oneSelectItem).getList()
					.get(twoPosition).getVenueName();
			// 更新定位标
			saiqu = citynames.substring(0, citynames.length() - 2);
			// 刷新定位标
			rightBtn.setText(citynames);

			// 关闭菜单
			mShoplist_mainlist2.setVisibility(View.GONE);
			mainlistview2 = false;
			venueId = mainList.get(oneSelectItem).getList().get(twoPosition)
					.getId();
			// Stored statically so other screens can read which venue is in use.
			saiquId = venueId;
			// Marks that the first setData argument is now a venue id, not a city name.
			zoonIdStr = "1";
			isNull = true;
			// Same reload rule as the location button, but keyed by venue id with flag "1".
			if (isRuest == 0) {
				EventActivity.setData(venueId, 1, rowsInPage, "0", zoonIdStr);
			} else {
				// 当前是热帖页
				MessageActivity.setData(venueId, 1, rowsInPage, "0",
						zoonIdStr);
				EventActivity.setData(venueId, 1, rowsInPage, "0", zoonIdStr);

			}
		}

	}

}

/*
 * Shows a paged, pull-to-refresh list of teletext items for either the current city or a chosen
 * venue, and opens a detail screen when an item is tapped. onCreate wires the swipe layout and
 * list, then calls the static setData. setData posts the query, and its callback either replaces
 * the list (isAdd "0") or appends to it (isAdd "1"). The list, adapter, views, query mode and
 * context are all static, so setData works only after onCreate has stored the activity in context.
 * It also reads and writes EventMainActivity state such as saiqu, saiquId and isNull. onRefresh
 * and onLoad reuse the stored query mode to fetch page 1 or the next page.
 */
package com.do1.yuezu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bean.EventJson;
import com.bean.EventJsonList;
import com.bean.ZoneItemBean;
import com.do1.yuezu.R;
import com.do1.yuezu.adapter.EventAdapter;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.util.BaseTools;
import com.do1.yuezu.util.ConstantUtil;
import com.do1.yuezu.util.refresh.SwipeRefreshLayout;
import com.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 消息界面展示
 */
@SuppressLint("ResourceAsColor")
public class MessageActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, SwipeRefreshLayout.OnLoadListener,
		SwipeRefreshLayout.OnRefreshListener {
	private Button location;

	/**
	 * 文章集合
	 */
	private static List<EventJsonList> eventJsonLists;

	/**
	 * 数据请求
	 */
	private static AjaxParams params;

	/**
	 * Shared by every branch of setData. onDestroy sets it to null, so a later callback builds a
	 * fresh adapter.
	 */
	private static EventAdapter eventAdapter;

	/**
	 * Query mode of the last setData call, "0" for city and "1" for venue. onRefresh and onLoad
	 * pass it back, so paging stays on the same query.
	 */
	private static String zoonIdStr = "0";

	/**
	 * Holds the last created activity. setData casts it to MessageActivity to update pageNumber,
	 * so it must be set before any call.
	 */
	private static Context context;


	private static ImageView isapply;

	/**
	 * 列表显示
	 */
	private static ListView lv_evevtList;

	private static SwipeRefreshLayout mSwipeLayout;
	private boolean mainlistview2 = false;

	String cityName;

	private List<ZoneItemBean> mainList = new ArrayList<ZoneItemBean>();

	/**
	 * Page last requested. onLoad pre-increments it, and a failed load-more steps it back.
	 */
	int pageNumber = 1;

	private String rowsInPage = "10";

	private String teletextID;
	private List<String> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event);
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setOnLoadListener(this);
		mSwipeLayout.setColor(android.R.color.holo_red_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		cityName = getIntent().getStringExtra("city");
		EventMainActivity.isRuest = 1;
		Log.i("asp", "event");
		EventMainActivity.classId  = "2";
		context = this;
		setView();
		// "-1" means no venue is selected (onDestroy resets it to that), so the first page is
		// fetched by city name. Otherwise it is fetched by the selected venue id; for example,
		// saiquId "12" sends venueId=12 to the venue endpoint.
		if (EventMainActivity.saiquId.equals("-1")) {
			setData(EventMainActivity.saiqu + "市", pageNumber, rowsInPage, "0", "0");
		} else {
			setData(EventMainActivity.saiquId, pageNumber, rowsInPage, "0", "1");
		}

	}

	private void setView() {
		lv_evevtList = (ListView) findViewById(R.id.lv_evevtList);
		lv_evevtList.setOnItemClickListener(this);

		isapply = (ImageView) findViewById(R.id.isapply);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		eventAdapter = null;
		// Resetting to "-1" makes the next MessageActivity start with a city query.
		EventMainActivity.saiquId = "-1";
		
	}

	/**
	 * 数据请求：id为"0"时按城市查询，为"1"时按场馆查询；isAdd为"1"时追加到列表
	 */
	public static void setData(String venueId, int pageNumber2,
			String rowsInPage, final String isAdd, String id) {
		// Each call builds a new params object, so cityName or venueId from the previous query is
		// not carried over.
		params = new AjaxParams();
		String address = null;
		zoonIdStr = id;
		// The page asked for, also when the zone menu asks for page 1, so load-more goes on from it.
		((MessageActivity) context).pageNumber = pageNumber2;
		// In city mode the venueId argument is ignored, and the city comes from
		// EventMainActivity.saiqu with "市" appended.
		if (id == "0" || "0".equals(id)) {
			params.put("cityName", EventMainActivity.saiqu + "市");
			address = ConstantUtil.BASE_URL
					+ "/Teletext_getTeletextByCityName.action";
		} else if (id == "1" || "1".equals(id)) {
			params.put("venueId", venueId);
			address = ConstantUtil.BASE_URL
					+ "/Teletext_getTeletextByVenueId.action";
		}

		params.put("rowsInPage", rowsInPage);
		params.put("pageNumber", Integer.toString(pageNumber2));
		params.put("classId",  "2");
		fh.post(address, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {

				super.onSuccess(t);
				// A null or empty response body is ignored entirely, leaving the refresh and load
				// indicators as they are.
				if (t != null && !"".equals(t)) {
					String s = t.toString();
					EventJson eventJson = JsonUtil
							.fromJson(s, EventJson.class);

					// isNull lets the first response install an empty list and adapter before the
					// branches below fill them.
					if (EventMainActivity.isNull) {
						eventJsonLists = new ArrayList<EventJsonList>();
						eventAdapter = new EventAdapter(context, eventJsonLists,
								BaseTools.getWindowsHeight(EventMainActivity.activity));
						lv_evevtList.setAdapter(eventAdapter);
						EventMainActivity.isNull = false;
					}

					// Only this response code is treated as data. Any other code stops both
					// indicators and shows the isapply image.
					if (eventJson.getCode() != null
							&& "01030901".equals(eventJson.getCode())) {
							// Replace mode clears the old list first. If the response has no
							// message, the cleared list is kept and the adapter is only notified.
							if (isAdd == "0" || "0".equals(isAdd)) {
								if(eventJsonLists != null){
									eventJsonLists.clear();
								}
								if(eventJson.getMessage() != null){
								isapply.setVisibility(View.GONE);
								// The field now points at the response's list, so the adapter
								// receives it through setList or a new adapter.
								eventJsonLists = eventJson.getMessage();
								if(eventAdapter == null){
									eventAdapter = new EventAdapter(context,
											eventJsonLists,
											BaseTools.getWindowsHeight(EventMainActivity.activity));
									lv_evevtList.setAdapter(eventAdapter);
								}else{
									eventAdapter.setList(eventJsonLists);
								}
								eventAdapter.notifyDataSetChanged();
								} else if (eventAdapter != null) {
									eventAdapter.notifyDataSetChanged();
								}
							   	mSwipeLayout.setRefreshing(false);
							} else if (isAdd == "1" || "1".equals(isAdd)) {
								if(eventJson.getMessage() != null){
								// Append mode adds the page to the end; with 10 rows per page,
								// pages 1 to 3 give up to 30 items.
								eventJsonLists.addAll(eventJson.getMessage());
								if (eventAdapter == null) {
									eventAdapter = new EventAdapter(context,
											eventJsonLists,
											BaseTools.getWindowsHeight((Activity) context));
									lv_evevtList.setAdapter(eventAdapter);
								} else {
									eventAdapter.setList(eventJsonLists);
								}
								eventAdapter.notifyDataSetChanged();
								}
								mSwipeLayout.setLoading(false);
							}
							Log.e("连接成功", s);
						mSwipeLayout.setLoading(false);
					} else {
						mSwipeLayout.setRefreshing(false);
						mSwipeLayout.setLoading(false);
						isapply.setVisibility(View.VISIBLE);
					}

				}
			}

			@Override
			public void onFailure(Throwable arg0, int arg1, String arg2) {
				super.onFailure(arg0, arg1, arg2);
				// Any network failure shows the isapply image and a toast. The list keeps its
				// previous contents, and a failed load-more asks for the same page again next time.
				if ("1".equals(isAdd)) {
					((MessageActivity) context).pageNumber--;
				}
				mSwipeLayout.setRefreshing(false);
				mSwipeLayout.setLoading(false);
				isapply.setVisibility(View.VISIBLE);
				Toast.makeText(context, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the mainlistview2 flag if it is set, and otherwise closes the screen. false
		// is returned for every key, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.mainlistview2) {
				mainlistview2 = false;
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String titleName;
		// position indexes eventJsonLists directly, and items without a teletext id are not
		// opened.
		if (eventJsonLists.get(position).getTeletextId() != null
				&& !"".equals(eventJsonLists.get(position).getTeletextId())) {
			teletextID = eventJsonLists.get(position).getTeletextId();
			titleName = eventJsonLists.get(position).getTitle();
			Intent intent = new Intent(MessageActivity.this, EventDetails2Activty.class);
			intent.putExtra("titleName", titleName);
			intent.putExtra("teletextID", teletextID);
			startActivity(intent);
		}
	
	}

	@Override
	public void onRefresh() {
		// Always asks for page 1 in replace mode. The saiquId argument matters only in venue mode.
		setData(EventMainActivity.saiquId, 1, rowsInPage, "0", zoonIdStr);
		pageNumber = 1;
	}

	@Override
	public void onLoad() {
		// The pre-increment means that from page 1 this requests page 2 and appends it.
		setData(EventMainActivity.saiquId, ++pageNumber, rowsInPage, "1",
				zoonIdStr);
	}
}

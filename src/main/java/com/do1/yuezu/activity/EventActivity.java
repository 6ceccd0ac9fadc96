/*
 * Shows a paged list of events for the zone picked in EventMainActivity, loaded from the server
 * either by city name or by venue id, with pull-to-refresh and load-more. onCreate picks the mode
 * and calls the static setData. setData posts the request, and its callback replaces or appends to
 * the shared list and adapter. onRefresh and onLoad call setData again with the last mode, which
 * is kept in zoonIdStr. Most state is static so that setData can reach the views and the list.
 * setData casts context back to this activity to set pageNumber, so onCreate must have run first.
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

@SuppressLint("ResourceAsColor")
public class EventActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,SwipeRefreshLayout.OnLoadListener , SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Static because setData binds adapters to this list.
	 */
	private static ListView lv_evevtList;
	private static EventAdapter eventAdapter;
	private Button location;
	private List<String> list;
	private boolean mainlistview2 = false;
	private List<ZoneItemBean> mainList = new ArrayList<ZoneItemBean>();
	/**
	 * Shown when a request fails or the reply code does not match, and hidden when a replace load
	 * brings a message list.
	 */
	private static ImageView isapply;
	private static Context context;
	/**
	 * Rows shown by the list. The adapter is given this list, so a replace load clears it before
	 * swapping in the server's list.
	 */
	private static List<EventJsonList> eventJsonLists;
	private static AjaxParams params;
	/**
	 * Last mode passed to setData: "0" loads by city name and "1" loads by venue id. Refresh and
	 * load-more reuse it, so they stay on the same endpoint.
	 */
	private static String zoonIdStr = "0";
	/**
	 * Page last requested. It starts at 1 and setData overwrites it from its pageNumber2 argument.
	 */
	int pageNumber = 1;
	/**
	 * Page size, sent as rowsInPage on every request.
	 */
	private String rowsInPage = "10";
	String cityName;
	private String teletextID;
	private static SwipeRefreshLayout mSwipeLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event);
		mSwipeLayout = (SwipeRefreshLayout) this
				.findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setOnLoadListener(this);
		mSwipeLayout.setColor(android.R.color.holo_red_light, android.R.color.holo_blue_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		cityName = getIntent().getStringExtra("city");
		context = this;
		Log.i("asp", "event");
		EventMainActivity.classId="2";
		setView();
		// A saiquId of "-1", which onDestroy restores, sends the first load to the city endpoint
		// using saiqu with "市" appended; any other value loads by that venue id. Both loads
		// replace the list (isAdd "0").
		if ((EventMainActivity.saiquId).equals("-1")) {
			setData(EventMainActivity.saiqu+"市", pageNumber,rowsInPage,"0","0");
		} else {
			setData(EventMainActivity.saiquId,  pageNumber,rowsInPage,"0","1");
		}
	}

	private void setView() {
		isapply = (ImageView) this.findViewById(R.id.isapply);
		lv_evevtList = (ListView) this.findViewById(R.id.lv_evevtList);
		lv_evevtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Log.i("asp", eventJsonLists.get(position).getTeletextId()+"活动详情");
				// Only rows with a non-empty teletextId open the detail screen. The id and the
				// title go as intent extras that EventDetails2Activty reads.
				if (eventJsonLists.get(position).getTeletextId()!=null&&!"".equals(eventJsonLists.get(position).getTeletextId())) {
				teletextID=eventJsonLists.get(position).getTeletextId();
				String titleName = eventJsonLists.get(position).getTitle();
				Intent intent = new Intent(EventActivity.this,
						EventDetails2Activty.class);
				intent.putExtra("titleName", titleName);
				intent.putExtra("teletextID", teletextID);				
				startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// With the adapter cleared, the next successful load builds a new one. saiquId goes back
		// to "-1", so the next launch loads by city.
		eventAdapter = null;
		isapply.setVisibility(View.GONE);
		EventMainActivity.saiquId="-1";
	}

	public static void setData(String venueId, final int pageNumber2,
			String rowsInPage2, final String isAdd,String id) {
		String urlString = null;
		params = new AjaxParams();
		zoonIdStr = id;
		// The page asked for, also when the zone menu asks for page 1, so load-more goes on from it.
		((EventActivity) context).pageNumber = pageNumber2;
		// Any id other than "0" or "1" leaves urlString null. In city mode the venueId argument is
		// not sent, because the city comes from EventMainActivity.saiqu.
		if (id == "0" || "0".equals(id)) {
			params.put("cityName", EventMainActivity.saiqu+"市");
			urlString = ConstantUtil.BASE_URL
					+ "/Teletext_getTeletextByCityName.action";
		} else if (id == "1" || "1".equals(id)) {
			params.put("venueId", venueId);
			urlString = ConstantUtil.BASE_URL
					+ "/Teletext_getTeletextByVenueId.action";
		}
		params.put("rowsInPage", rowsInPage2);
		params.put("pageNumber", Integer.toString(pageNumber2));
		params.put("classId", "1");
		fh.post(urlString, params, new AjaxCallBack<Object>() {
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (t != null && !"".equals(t)) {
					String jsonString = t.toString();
					EventJson eventJson = JsonUtil.fromJson(jsonString, EventJson.class);
					// When EventMainActivity has set isNull, a fresh empty list and adapter are
					// bound before the reply is applied. The flag is then cleared, so this runs
					// once each time it is set.
					if (EventMainActivity.isNull) {
						eventJsonLists = new ArrayList<EventJsonList>();
						eventAdapter = new EventAdapter(
								context,
								eventJsonLists,
								BaseTools
										.getWindowsHeight((Activity) context));
						lv_evevtList.setAdapter(eventAdapter);
						EventMainActivity.isNull = false;
					}
					// Only this reply code counts as success. Any other code stops both indicators
					// and shows isapply.
					if (eventJson.getCode() != null
							&& "01030901".equals(eventJson.getCode())) {
						// Replace mode clears the old list first. If the reply has no message
						// list, the adapter is left showing an empty list.
						if (isAdd == "0" || "0".equals(isAdd)){
							if (eventJsonLists != null) {
								eventJsonLists.clear();
							}
							if (eventJson.getMessage() != null) {
								isapply.setVisibility(View.GONE);
								eventJsonLists = eventJson.getMessage();
								if (null == eventAdapter) {
									eventAdapter = new EventAdapter(
											context,
											eventJsonLists,
											BaseTools
													.getWindowsHeight(EventMainActivity.activity));
									lv_evevtList
											.setAdapter(eventAdapter);
								} else {
									eventAdapter.setList(eventJsonLists);
								}
								eventAdapter.notifyDataSetChanged();
								 Toast.makeText(context, "刷新成功",Toast.LENGTH_SHORT).show();
							} else if (eventAdapter != null) {
								eventAdapter.notifyDataSetChanged();
							}
							mSwipeLayout.setRefreshing(false);
						} else if (isAdd == "1" || "1".equals(isAdd)) {
							// Append mode adds the page's rows to the current list, e.g. 10 rows
							// on page 2 after 10 on page 1 gives 20. The loading indicator stops
							// even when the message list is null.
							if (eventJson.getMessage() != null) {
								eventJsonLists.addAll(eventJson.getMessage());
								if (null == eventAdapter) {
									eventAdapter = new EventAdapter(
											context,
											eventJsonLists,
											BaseTools
													.getWindowsHeight((Activity) context));
									lv_evevtList.setAdapter(eventAdapter);
								} else {
									eventAdapter.setList(eventJsonLists);
								}
								eventAdapter.notifyDataSetChanged();
								Toast.makeText(context, "加载成功",
										Toast.LENGTH_SHORT).show();
							}
							mSwipeLayout.setLoading(false);
						}
					} else {
						mSwipeLayout.setRefreshing(false);
						mSwipeLayout.setLoading(false);
						isapply.setVisibility(View.VISIBLE);
					}
					Log.e("连接成功", jsonString);
				}
			}

			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A failed load-more asks for the same page again next time.
				if ("1".equals(isAdd)) {
					((EventActivity) context).pageNumber--;
				}
				mSwipeLayout.setRefreshing(false);
				mSwipeLayout.setLoading(false);
				isapply.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Back finishes the activity unless mainlistview2 is set, in which case it only clears the
	 * flag. Returning false reports the key as not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mainlistview2) {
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
	public void onItemClick(AdapterView<?> av, View v, int position, long arg3) {

	}
	@Override
	public void onRefresh() {
		// Refresh asks for page 1 in replace mode, using the last mode kept in zoonIdStr.
		setData(EventMainActivity.saiquId,  1,rowsInPage,"0",zoonIdStr);
		pageNumber=1;
	}

	@Override
	public void onLoad() {
		// The pre-increment requests the next page, e.g. pageNumber 1 asks for page 2. A failed
		// append steps it back in onFailure.
		setData(EventMainActivity.saiquId, ++pageNumber,rowsInPage,"1",zoonIdStr);
	}
}

/*
 * Shows the vote page for one division: the first item's photo and instruction, then the list of
 * players who signed up. onCreate builds the views first and then queries by city name. getData
 * posts either a city name or a venue id and fills or hides the content according to the response
 * code. The division button fetches a two-level zone tree through setDivision and initModel2,
 * which fills mainList and the two panel lists. Picking a group refreshes the second list; picking
 * a venue closes the panel and reloads by venue id. The public static fields keep their values
 * beyond this instance.
 */
package com.do1.yuezu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.SignupusersDetails;
import com.bean.SignupusersDetailsList;
import com.bean.VoteInfoJsonList;
import com.bean.ZoneBean;
import com.bean.ZoneItemBean;
import com.bean.ZoneListBean;
import com.do1.yuezu.R;
import com.do1.yuezu.adapter.NewStarAdapter;
import com.do1.yuezu.adapter.SearchMainAdapter;
import com.do1.yuezu.adapter.SearchMoreAdapter;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.util.ConstantUtil;
import com.utils.JsonUtil;
import com.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新星币投票
 */
public class NewStarActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener
{
	// 返回、规则、赛区list
	public static Activity activity;
	private LinearLayout leftIv;
	private Button rule;
	private LinearLayout mShoplist_mainlist2;
	private ListView mShoplist_onelist2;
	private ListView mShoplist_twolist2;
	// 赛区、定位
	private TextView division_txt;
	private Button location;
	private Button rightBtn;

	// 标题
	private TextView titleTv;
	private ImageView rightIv;
	private RelativeLayout rightll;

	/**
	 * True while the division panel is shown; initModel2 flips it on each load, and picking a
	 * venue sets it back to false.
	 */
	private boolean mainlistview2 = false;

	private SearchMoreAdapter twoadapter2 = null;
	private SearchMainAdapter oneadapter2 = null;
	/**
	 * Zone groups parsed by initModel2, each holding its child venues; both panel click handlers
	 * index into it, so it must match what the panel lists show.
	 */
	private List<ZoneItemBean> mainList = new ArrayList<ZoneItemBean>();
	/**
	 * One client posts both the vote requests and the zone request.
	 */
	private FinalHttp fh = new FinalHttp();
	/**
	 * Set to the located city by the location button, or to a picked venue name minus its last two
	 * characters.
	 */
	public static String saiqu;
	private ScrollView rl_context;
	private ImageView isnewstar;
	// 活动图片
	private ImageView img_newstarapply;
	// 简介
	private TextView tv_content;
	private Onelistclick2 onelistclick2;
	private Twolistclick2 twolistclick2;
	// 赛区Id
	public static String saiquId = "-1";
	private ListView lv_vote;
	private NewStarAdapter adapter;

	/**
	 * Rows behind lv_vote's adapter; onItemClick reads from it by position, so it must be the same
	 * list the adapter was given.
	 */
	List<SignupusersDetails> signupusersDetails;
	SignupusersDetailsList signupusersDetailsList;
	List<VoteInfoJsonList> voteInfoJsonLists;
	VoteInfoJsonList voteInfoJsonList;
	// 所选赛区id
	private String venueId;
	public static String classId = "1";
	// 请求值
	public static int isRuest = 0;
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	private FinalBitmap fBitmap;

	/**
	 * Set to true when the location button is pressed.
	 */
	public static Boolean isNull = false;
	/**
	 * Static, but rebuilt at the start of every getData call.
	 */
	private static AjaxParams params = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newstar);
		// 图片缓存
		fBitmap = FinalBitmap.create(this);
		// Must run before getData, since the response callback writes into the views found here.
		getView();

		// 根据城市名请求一次网络，得到该城市的新星币投票信息
		String cityStr = ReserveStarActivity.cityStr;
		// The first load always queries by city name. The suffix "市" is appended, so a city string
		// "广州" is sent as "广州市"; with no city, Beijing's, as the division button shows.
		getData((cityStr == null ? "北京" : cityStr) + "市", "1");
	}

	// 初始化界面
	private void getView()
	{
		leftIv = (LinearLayout) findViewById(R.id.leftIv);
		leftIv.setOnClickListener(this);

		rightIv = (ImageView) findViewById(R.id.rightIv);
		rightIv.setBackgroundResource(R.drawable.rigthbtn);
		rightIv.setOnClickListener(this);

		rightll = (RelativeLayout) findViewById(R.id.rightll);
		rightll.setOnClickListener(this);

		// title 标题
		titleTv = (TextView) findViewById(R.id.titleTv);
		titleTv.setText("星榜投票");

		lv_vote = (ListView) findViewById(R.id.lv_vote);
		lv_vote.setOnItemClickListener(this);
		// 投票规则
		rule = (Button) findViewById(R.id.rule);
		rule.setOnClickListener(this);

		// 获取赛区划分窗口详细
		mShoplist_mainlist2 = (LinearLayout) findViewById(R.id.Shoplist_mainlist2);
		mShoplist_onelist2 = (ListView) findViewById(R.id.Shoplist_onelist2);
		mShoplist_twolist2 = (ListView) findViewById(R.id.Shoplist_twolist2);
		onelistclick2 = new Onelistclick2();
		twolistclick2 = new Twolistclick2();
		mShoplist_onelist2.setOnItemClickListener(onelistclick2);
		mShoplist_twolist2.setOnItemClickListener(twolistclick2);

		// 赛区划分
		rightBtn = (Button) findViewById(R.id.rightBtn);
		// 从ReserveStarActivty接收传递过来的城市
		String cityStr = ReserveStarActivity.cityStr;
		// With no city passed from ReserveStarActivity, the button falls back to the Beijing
		// division label, and getData in onCreate queries Beijing.
		if (cityStr == null)
		{
			rightBtn.setText("北京" + "赛区");
		} else
		{
			rightBtn.setText(cityStr + "赛区");
		}
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
		// 当前定位
		division_txt = (TextView) findViewById(R.id.division_txt);
		location = (Button) findViewById(R.id.location);
		location.setOnClickListener(this);

		// title 图片
		img_newstarapply = (ImageView) findViewById(R.id.img_newstarapply);
		img_newstarapply.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// 当前联赛简介
		tv_content = (TextView) findViewById(R.id.tv_content);

		isnewstar = (ImageView) findViewById(R.id.isnewstar);

		rl_context = (ScrollView) findViewById(R.id.rl_context);
	}

	/**
	 * 获得新星币数据
	 * 
	 * @param cityName
	 * @param isIDAndCity
	 */
	private void getData(String cityName, String isIDAndCity)
	{
		// A fresh parameter set per call, so a venue-id query never carries a cityName from an
		// earlier query, or the reverse.
		params = new AjaxParams();

		// 赛区id，之后复用为请求地址
		String id = null;
		// For example, picking a venue calls getData(venueId, "0"), which posts venueId to
		// SignupusersID_URL; the city calls pass "1" and post cityName to SignupusersCityname_URL.
		if ((isIDAndCity == "0"))// "0" 按赛区id查询，否则按城市名查询
		{
			id = cityName;
			params.put("venueId", id);
			id = ConstantUtil.SignupusersID_URL;
		} else
		{
			id = ConstantUtil.SignupusersCityname_URL;
			params.put("cityName", cityName);
		}

		fh.post(id, params, new AjaxCallBack<Object>()
		{

			@Override
			public void onSuccess(Object t)
			{
				super.onSuccess(t);
				// A null or empty response leaves the current content and visibility unchanged.
				if ((t != null) && !"".equals(t))
				{
					String jsonString = t.toString();
					signupusersDetailsList = JsonUtil.fromJson(jsonString,
							SignupusersDetailsList.class);
					// 成功的code
					// 赛事下有活动
					if ((signupusersDetailsList.getCode() != null)
							&& "01090801".equals(signupusersDetailsList
									.getCode()))
					{
						
						// Only the first entry of the message list is used for the photo, the
						// instruction and the players.
						voteInfoJsonLists = signupusersDetailsList.getMessage();
						
						
						if (voteInfoJsonLists != null)
						{
							rl_context.setVisibility(View.VISIBLE);
							isnewstar.setVisibility(View.GONE);
							// 显示内容
							fBitmap.display(img_newstarapply,
									ConstantUtil.BASE_URL
											+ voteInfoJsonLists.get(0).getPhoto());
							tv_content.setText(voteInfoJsonLists.get(0)
									.getInstruction());
							signupusersDetails = voteInfoJsonLists.get(0)
									.getSignupusers();
							// No sign-ups at this venue: an empty list, not the last venue's.
							if (signupusersDetails == null)
							{
								signupusersDetails = new ArrayList<SignupusersDetails>();
							}
							// A new adapter on every response, so the list always shows the latest
							// venue's players.
							adapter = new NewStarAdapter(
									signupusersDetails, NewStarActivity.this);
							lv_vote.setAdapter(adapter);
							
							
							
							// Called after setAdapter, so it works on the rows of the new adapter.
							ListUtil.setListViewHeightBasedOnChildren(lv_vote);
						}
					} else if ((signupusersDetailsList.getCode() != null)
							&& ("0109010001").equals(signupusersDetailsList
									.getCode()))
					{
						isnewstar.setVisibility(View.VISIBLE);
						rl_context.setVisibility(View.GONE);
						Toast.makeText(NewStarActivity.this, "ID异常", Toast.LENGTH_SHORT).show();
					} else if ((signupusersDetailsList.getCode() != null)
							&& "0109010011".equals(signupusersDetailsList
									.getCode()))
					{
						isnewstar.setVisibility(View.VISIBLE);
						rl_context.setVisibility(View.GONE);
						Toast.makeText(NewStarActivity.this, "无数据", Toast.LENGTH_SHORT).show();
					} else if ((signupusersDetailsList.getCode() != null)
							&& "0109010010".equals(signupusersDetailsList
									.getCode()))
					{
						isnewstar.setVisibility(View.VISIBLE);
						rl_context.setVisibility(View.GONE);
						Toast.makeText(NewStarActivity.this, "系统异常", Toast.LENGTH_SHORT).show();
					} else
					{
						isnewstar.setVisibility(View.VISIBLE);
						rl_context.setVisibility(View.GONE);
					}
				}

			}

			// 请求失败
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				super.onFailure(t, errorNo, strMsg);
				// A network failure is handled like an error code: placeholder shown, content
				// hidden.
				isnewstar.setVisibility(View.VISIBLE);
				rl_context.setVisibility(View.GONE);
				Toast.makeText(NewStarActivity.this, "网络一颤", Toast.LENGTH_SHORT).show();
			}
		});

	}

	// 点击事件
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.leftIv:
			Log.v("asp", "aaaaa");
			finish();
			break;

		case R.id.rule:
			// The rule text is fixed here, not loaded from the server.
			String info = "赛区规则赛区规则赛区规则赛区规则赛区规则赛区规则赛区规则赛区规则赛区规则赛区规则赛区规则赛区规则赛区规则";
			// 投票规则
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.show();
			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.dialog_newstar_info);

			TextView tv_dialog_title = (TextView) window
					.findViewById(R.id.tv_dialog_title);
			tv_dialog_title.setText("投票规则");
			// 规则内容
			TextView tv_dialog_message = (TextView) window
					.findViewById(R.id.tv_dialog_message);
			tv_dialog_message.setText(info);
			break;
		case R.id.location:
			// 当前定位
			String cityStr = ReserveStarActivity.cityStr;
			// Uses the city from ReserveStarActivity as the current location. The venue id is
			// reset to "-1", the static flag isNull is set, the division panel is closed and the
			// city's vote data is loaded.
			location.setText("当前定位：" + cityStr);
			// 根据当前定位设置赛区并重置赛区Id
			NewStarActivity.saiqu = cityStr;
			NewStarActivity.saiquId = "-1";
			NewStarActivity.isNull = true;
			rightBtn.setText(cityStr + "赛区");
			mShoplist_mainlist2.setVisibility(View.GONE);
			// Same "市" suffix as the first load, so the city query has the same form.
			getData(cityStr + "市", "1");
			break;
		case R.id.rightBtn:
			// Every press fetches the zones again; initModel2 then opens the panel if it was
			// closed, or closes it if it was open.
			setDivision();
			break;
		default:
			break;
		}
	}

	
	
	// 进入选手活动详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	{
		Log.v("asp", "点击球员");
		Intent intent = new Intent(this, PlayerDetailsActivity.class);
		// pos indexes signupusersDetails, the list given to the current adapter, and each field is
		// passed under its own extra key.
		intent.putExtra("age", signupusersDetails.get(pos).getAge());
		intent.putExtra("photo", signupusersDetails.get(pos).getPhoto());
		intent.putExtra("schoolname", signupusersDetails.get(pos)
				.getSchoolName());
		intent.putExtra("signupuserid", signupusersDetails.get(pos)
				.getSignupUserId());
		intent.putExtra("unionid", signupusersDetails.get(pos).getUnionId());
		intent.putExtra("username", signupusersDetails.get(pos).getUserName());
		intent.putExtra("votecount", signupusersDetails.get(pos).getVoteCount());
		startActivity(intent);
	}

	/**
	 * 获得赛区信息
	 */
	// 获取赛区划分
	private void setDivision()
	{
		// The zone request sends no parameters.
		fh.post(ConstantUtil.zone_URL, null, new AjaxCallBack<Object>()
		{

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(NewStarActivity.this, "网络链接失败！", Toast.LENGTH_LONG)
						.show();
			}

			@Override
			public void onSuccess(Object t)
			{
				super.onSuccess(t);
				// Cleared before parsing, so repeated presses don't add the same groups twice.
				mainList.clear();
				initModel2(t.toString());
			}
		});
	}

	// 更新赛区列表
	private void initAdapter2(ZoneItemBean array)
	{
		// A new adapter for the given group's child venues replaces the second list's contents.
		twoadapter2 = new SearchMoreAdapter(this, array, R.layout.shop_list2_item);
		mShoplist_twolist2.setAdapter(twoadapter2);
		twoadapter2.notifyDataSetChanged();
	}

	private void initModel2(String jsonString)
	{
		try
		{
			ZoneListBean zoneList = new ZoneListBean();
			zoneList = JsonUtil.fromJson(jsonString, ZoneListBean.class);
			JSONObject jsonObject = new JSONObject(jsonString);
			// The code is read from the raw JSON and set on the bean from fromJson.
			zoneList.setCode(jsonObject.getString("code"));
			// "message" holds groups with venueName, id and a "venues" array of child venues; a
			// missing key makes getString throw, the catch logs it, and the panel is left as it
			// was.
			JSONArray venuesArray = jsonObject.getJSONArray("message");
			for (int i = 0; i < venuesArray.length(); i++)
			{
				ZoneItemBean item = new ZoneItemBean();
				JSONObject object = (JSONObject) venuesArray.get(i);
				item.setVenueName(object.getString("venueName"));
				item.setId(object.getString("id"));
				List<ZoneBean> list = new ArrayList<ZoneBean>();
				JSONArray childArray = object.getJSONArray("venues");
				// A group with no venues keeps an empty child list, so selecting it clears the
				// second list.
				if (childArray.length() != 0)
				{
					for (int j = 0; j < childArray.length(); j++)
					{
						ZoneBean zoneChild = new ZoneBean();
						JSONObject childObject = (JSONObject) childArray
								.get(j);
						zoneChild.setId(childObject.getString("id"));
						zoneChild.setVenueName(childObject
								.getString("venueName"));
						list.add(zoneChild);
					}
				}
				item.setList(list);
				mainList.add(item);
			}
			oneadapter2 = new SearchMainAdapter(this, mainList,
					R.layout.shop_list1_item, true);
			// The first group starts selected and its venues fill the second list; an empty
			// message array makes mainList.get(0) throw, and the panel does not open.
			oneadapter2.setSelectItem(0);
			mShoplist_onelist2.setAdapter(oneadapter2);
			initAdapter2(mainList.get(0));

			// Toggles the panel: it opens on the first load and closes on the next press.
			if (!mainlistview2)
			{
				mShoplist_mainlist2.setVisibility(View.VISIBLE);
				twoadapter2.notifyDataSetChanged();
				mainlistview2 = true;
			} else
			{
				mShoplist_mainlist2.setVisibility(View.GONE);
				mainlistview2 = false;
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 赛区
	private class Onelistclick2 implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int index, long arg3)
		{
			// Shows the tapped group's venues, then moves the highlight in the first list to that
			// group.
			initAdapter2(mainList.get(index));
			oneadapter2.setSelectItem(index);
			oneadapter2.notifyDataSetChanged();
		}
	}

	private class Twolistclick2 implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int index, long id)
		{
			twoadapter2.setSelectItem(index);
			// The group is taken from the first list's selection, so the venue index is read
			// within that group's child list.
			int position = oneadapter2.getSelectItem();
			String citynames = mainList.get(position).getList().get(index)
					.getVenueName();
			String cityId = mainList.get(position).getList().get(index).getId();

			// Drops the last two characters of the venue name, so a five-character name keeps its
			// first three.
			NewStarActivity.saiqu = citynames.substring(0,
					citynames.length() - 2);
			rightBtn.setText(citynames);
			mShoplist_mainlist2.setVisibility(View.GONE);
			mainlistview2 = false;

			venueId = mainList.get(position).getList().get(index)
					.getId();
			NewStarActivity.saiquId = venueId;
			// Reloads by venue id only when the picked venue has an id; otherwise the label
			// changes but the list keeps the previous data.
			if (cityId != null)
			{
				getData(cityId, "0");
			}
            
		}
	}
}

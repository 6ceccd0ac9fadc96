/*
 * Shows the list of league announcements. onCreate binds the back button and the list, then
 * setData posts to NoticeDetails_URL. On the success code the message list is kept and given to an
 * adapter; tapping a row opens EventDetails2Activty with that row's id under "teletextID".
 */
package com.do1.yuezu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.main.MainNoticeList;
import com.bean.main.MainNoticeListDetails;
import com.do1.yuezu.R;
import com.do1.yuezu.adapter.NoticeDetailsAdapter;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.util.ConstantUtil;
import com.utils.JsonUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 联赛消息列表
 */
public class NoticeDetails extends BaseActivity implements
		AdapterView.OnItemClickListener
{

	// 返回
	private LinearLayout btn_left;
	// 公告详情
	ListView lv_noticeDetails;
	//公告实体
	MainNoticeList mainNoticeList;
	/**
	 * Filled by setData and read by onItemClick; the row positions index into it.
	 */
	List<MainNoticeListDetails> mainNoticeLists;
	// 图文详情id
	String teletextID;
	// 公告适配器
	NoticeDetailsAdapter noticeDetailsAdapter;
	// 标题
	private TextView titleTv;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noticedetails);
		setView();
		// setView must come first, since the response callback writes into lv_noticeDetails.
		setData();
	}

	/**
	 * 请求公告数据
	 */
	private void setData()
	{
		// fh is not declared in this class, so it comes from BaseActivity.
		fh.post(ConstantUtil.NoticeDetails_URL, new AjaxCallBack<Object>()
		{
			@Override
			public void onSuccess(Object t)
			{
				super.onSuccess(t);
				if ((t != null) && !"".equals(t))
				{
					String jsonString = t.toString();
					mainNoticeList = JsonUtil.fromJson(jsonString,
							MainNoticeList.class);
					// 成功的code
					if ((mainNoticeList.getCode() != null)
							&& "01031301".equals(mainNoticeList.getCode()))
					{
						if (mainNoticeList.getMessage() != null)
						{
							mainNoticeLists = mainNoticeList.getMessage();
							// 将该公告列表实体给适配器，适配器显示在该屏幕上
							if (noticeDetailsAdapter == null)
							{
								noticeDetailsAdapter = new NoticeDetailsAdapter(
										NoticeDetails.this, mainNoticeLists);
								lv_noticeDetails
										.setAdapter(noticeDetailsAdapter);

							}
						}

					} else if ((mainNoticeList.getCode() != null)
							&& ("0103130011").equals(mainNoticeList.getCode()))
					{
						Toast.makeText(NoticeDetails.this, "无数据", Toast.LENGTH_LONG).show();
					} else if ((mainNoticeList.getCode() != null)
							&& ("0103130010").equals(mainNoticeList.getCode()))
					{
						Toast.makeText(NoticeDetails.this, "系统异常", Toast.LENGTH_LONG).show();
					}
				}

			}

			// 请求失败
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(NoticeDetails.this, "获取列表失败！", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 初始化布局
	 */
	private void setView()
	{
		btn_left = (LinearLayout) findViewById(R.id.leftIv);
		// The class itself declares only OnItemClickListener, so this works because BaseActivity
		// provides the click listener that onClick overrides.
		btn_left.setOnClickListener(this);

		// title 标题
		titleTv = (TextView) findViewById(R.id.titleTv);
		titleTv.setText("公告");

		lv_noticeDetails = (ListView) findViewById(R.id.lv_noticeDetails);
		lv_noticeDetails.setOnItemClickListener(this);

	}

	// 点击事件
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftIv:
			finish();
			break;

		default:
			break;
		}
	}

	// 进入图文详情
	@Override
	public void onItemClick(AdapterView<?> av, View v, int pos, long arg3)
	{
		Intent intent = new Intent(this, EventDetails2Activty.class);
		// pos indexes mainNoticeLists, the list given to the adapter.
		teletextID = mainNoticeLists.get(pos).getId();
		intent.putExtra("teletextID", teletextID);
		startActivity(intent);
	}

	

}

/*
 * Shows one event's detail from a server reply instead of loading a page URL. initView reads the
 * teletextID extra and calls initData, which posts it as id to EventDetails_URL. When the reply
 * code matches, the callback fills in the title, the creation time and the HTML body from the
 * first item of the message list. A failure leaves the screen as it was laid out.
 */
package com.do1.yuezu.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.EventDetailsJson;
import com.bean.EventDetailsjsonList;
import com.do1.yuezu.R;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.util.ConstantUtil;
import com.utils.DateUtils;
import com.utils.JsonUtil;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class EventDetailsActivty extends BaseActivity implements View.OnClickListener{
	String teletextID;
	private AjaxParams params;
	private TextView titleTv;
	private TextView tv_titlename;
	private TextView tv_time;
	private WebView wv_content;
	private LinearLayout btn_left;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventdetails);
		initView();
	}
	public void initView() {
		 tv_titlename=(TextView) this.findViewById(R.id.tv_titlename);
		 tv_time=(TextView) this.findViewById(R.id.tv_time);
		 wv_content=(WebView) this.findViewById(R.id.wv_content);
		 teletextID=getIntent().getStringExtra("teletextID");
		 titleTv=(TextView) findViewById(R.id.titleTv);
		 titleTv.setText("活动详情");
		 btn_left=(LinearLayout) findViewById(R.id.leftIv);
		 btn_left.setOnClickListener(this);
		 initData(teletextID);
	}
	public void initData(String id) {
		params = new AjaxParams();
		params.put("id",id);
		fh.post(ConstantUtil.EventDetails_URL, params,
				new AjaxCallBack<Object>() {
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Reads only the first message item, so a matching reply is expected to
						// carry at least one. The creation time is shown only when present,
						// formatted by DateUtils.timet.
						if (t.toString() != null && !"".equals(t.toString())) {
							String jsonString = t.toString();
							EventDetailsJson eventDetailsJson = JsonUtil.fromJson(
									jsonString, EventDetailsJson.class);
							if (eventDetailsJson != null
									&& (eventDetailsJson.getCode() == "01030501" || "01030501"
											.equals(eventDetailsJson.getCode()))) {
								tv_titlename.setText((eventDetailsJson.getMessage().get(0)
										.getTitle()));
								if ((eventDetailsJson.getMessage().get(0)
										.getCreateTimeUnix()) != null) {
									tv_time.setText(DateUtils.timet(eventDetailsJson
											.getMessage().get(0).getCreateTimeUnix()));
								}
								String html = eventDetailsJson.getMessage().get(0).getMainBody().toString();
								// The body is loaded as HTML text with no base URL. JavaScript and
								// a chrome client are set just after the load call.
								wv_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
								wv_content.getSettings().setJavaScriptEnabled(true);
								wv_content.setWebChromeClient(new WebChromeClient());
							}
						}
					}
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}
	@Override
	public void onClick(View v) {
		// Bound only to the back button, so a click closes the screen.
		super.onClick(v);
		finish();
	}
	
}

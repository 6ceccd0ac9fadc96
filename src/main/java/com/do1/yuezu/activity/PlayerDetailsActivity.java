/*
 * Shows one contestant's details, passed in as Intent string extras, and lets a logged-in user
 * vote for them. onCreate copies the extras into fields, then setView looks up the widgets and
 * click listeners, and setData fills them. A vote click checks the "test" SharedPreferences for a
 * stored name. If there is one, it posts the contestant's unionid and the stored id to the vote
 * endpoint; otherwise it opens Login. A success code from the server raises the displayed count by
 * one locally instead of reloading it.
 */
package com.do1.yuezu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.do1.yuezu.R;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.util.ConstantUtil;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选手详情
 */
public class PlayerDetailsActivity extends BaseActivity implements View.OnClickListener {
	private Button btn_vote;
	private TextView titleTv,tv_voteCount,txt_playername,txt_playerschoolName;
	private LinearLayout leftIv;
	private ImageView rightIv,img_user;
	private AlertDialog myDialog = null;
	FinalBitmap finalBitmap;
	/**
	 * Each field is set once in onCreate from the extra of the same name; an absent extra stays
	 * null and concatenates as the text "null".
	 */
	String age,photo,schoolname,signupuserid,unionid,username,votecount;//signupuserid报名id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playerdetails);
		finalBitmap = FinalBitmap.create(this);
		age=getIntent().getStringExtra("age");
		photo=getIntent().getStringExtra("photo");
		schoolname=getIntent().getStringExtra("schoolname");
		signupuserid=getIntent().getStringExtra("signupuserid");
		unionid=getIntent().getStringExtra("unionid");
		username=getIntent().getStringExtra("username");
		votecount=getIntent().getStringExtra("votecount");
		// setView must run before setData, because setData writes into views that only setView
		// looks up; reversed, the view fields would still be null.
		setView();
		setData();
	}
	
	private void setData() {
		// photo is a path relative to BASE_URL; FinalBitmap fetches it and puts the image into
		// img_user.
		finalBitmap.display(img_user,ConstantUtil.BASE_URL+photo);
		// For example, username "Li" and age "12" display as "Li  12岁".
		txt_playername.setText(username+"  "+age+"岁"); 
		txt_playerschoolName.setText(schoolname);
		// The count is shown as given, and the vote callback later parses this same text as an
		// int, so it must be a plain integer string.
		tv_voteCount.setText(votecount);
	}

	private void setView() {
		leftIv = (LinearLayout) findViewById(R.id.leftIv);
		leftIv.setOnClickListener(this);
		rightIv = (ImageView) findViewById(R.id.rightIv);
		rightIv.setBackgroundResource(R.drawable.rigthbtn);
		btn_vote=(Button) findViewById(R.id.btn_vote); 
		btn_vote.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.titleTv);
		tv_voteCount=(TextView) findViewById(R.id.tv_voteCount); 
		txt_playername=(TextView) findViewById(R.id.txt_playername); 
		txt_playerschoolName=(TextView) findViewById(R.id.txt_playerschoolName); 
		img_user=(ImageView) findViewById(R.id.img_user); 
		}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_vote:
			// Login state comes only from the stored name; id is sent as read, even when empty.
			SharedPreferences sp = context.getSharedPreferences("test",
					Activity.MODE_PRIVATE);// 读取本地用户信息
			String name = sp.getString("name", "");// username
			String id = sp.getString("id", "");
			String signupState = sp.getString("signupState", "");// 是否报名
			if (!name.equals("") && name != null) {
				// The contestant's unionid goes out as vsunionId and the stored id as userId.
				setVote(unionid,id);
			} else {
				Toast.makeText(context, "请先登录帐号！", Toast.LENGTH_LONG).show();
				// This activity is not finished here, so it stays underneath the Login screen.
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}
			break;
		case R.id.leftIv:
			finish();
			break; 
		}
	}

	/**
	 * 投票
	 */
	private void setVote(String vsunionId,String userId) {
		// The post goes through fh, an HTTP client inherited from BaseActivity.
		AjaxParams params = new AjaxParams();
		params.put("vsunionId",vsunionId);
		params.put("userId", userId);
		fh.post(ConstantUtil.PersonVote_URL, params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A network failure gets only the base handling and no message to the
						// user.
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						try {
							// The body must be a JSON object with string fields "code" and
							// "message"; if either is missing, a JSONException is caught below and
							// nothing is shown.
							JSONObject object = new JSONObject(t.toString());
							String code=object.getString("code");
							String msg=object.getString("message");
							// Only this code changes the page, e.g. a displayed "41" becomes "42".
							// Text that is not an integer makes parseInt throw
							// NumberFormatException, which this catch does not handle.
							if (code.equals("01090701")) {
								String numString=tv_voteCount.getText().toString();
								int num=Integer.parseInt(numString)+1;
								tv_voteCount.setText(num+"");
								Toast.makeText(context, "投票成功", Toast.LENGTH_LONG).show();
								}
							// The remaining codes map to fixed messages (bad id, already voted for
							// this person today, daily limit reached, system error); any other
							// code shows nothing, and the server's message is never displayed.
							if (code.equals("0109070001")) {
								Toast.makeText(context, "ID异常", Toast.LENGTH_LONG).show();
								}
							if (code.equals("0109070002")) {
								Toast.makeText(context, "今天已经给这个人投过票", Toast.LENGTH_LONG).show();
								}
							if (code.equals("0109070003")) {
								Toast.makeText(context, "今天投票次数已满", Toast.LENGTH_LONG).show();
								}
							if (code.equals("0109070010")) {
								Toast.makeText(context, "系统异常", Toast.LENGTH_LONG).show();
								}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The base onSuccess runs after the handling above, even when parsing
						// failed.
						super.onSuccess(t);
					}
				});
	}
	
}

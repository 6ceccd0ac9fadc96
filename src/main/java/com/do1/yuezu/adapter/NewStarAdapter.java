package com.do1.yuezu.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.SignupusersDetails;
import com.do1.yuezu.R;
import com.do1.yuezu.activity.Login;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.util.ConstantUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists players with a photo, name and vote count; the vote button posts a vote and, on success,
 * raises the player's count by one.
 */
public class NewStarAdapter extends BaseAdapter {
	LayoutInflater inflater;
	FinalBitmap finalBitmap;

	List<SignupusersDetails> list;
	private Context context;
	/* 网络请求 */
	private FinalHttp fh;
	//position全局变量
	private int pos;

	public NewStarAdapter(List<SignupusersDetails> list, Context context) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		finalBitmap = FinalBitmap.create(context);
		// 请求
		fh = new FinalHttp();

	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Keeps the last position passed in; getView uses its own parameter, not this field.
		this.pos= pos;
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup group) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.activity_newstar_item, null);
			holder.btn_vote = (Button) view.findViewById(R.id.btn_vote);// 投票
			holder.iv_headportrait = (ImageView) view.findViewById(R.id.iv_headportrait);// 头像
			holder.txt_playername = (TextView) view.findViewById(R.id.txt_playername);// 选手姓名
			holder.txt_votenum = (TextView) view.findViewById(R.id.txt_votenum);// 票数
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		//赋值
		holder.txt_playername.setText(list.get(pos).getUserName());
		// setText with the vote count; if that is an int, Android reads it as a resource id rather
		// than text.
		holder.txt_votenum.setText(list.get(pos).getVoteCount());
		finalBitmap.display(holder.iv_headportrait, ConstantUtil.BASE_URL
				+ list.get(pos).getPhoto());

		//player供点击监听中使用
		final SignupusersDetails player = list.get(pos);
		// A new listener is set on every bind, so a recycled button always votes for the row
		// currently shown.
		holder.btn_vote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//取值
				SharedPreferences sp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
				String uid = sp.getString("id", "");
				SharedPreferences spp=Constants.sharedProxy;
				// Login is checked against the id in Constants.sharedProxy, but the vote is sent
				// with the id from the "test" preferences, so the two stores must agree.
				String muid = spp.getString("id", "");
				String state = sp.getString("signupState", "");
				//判断用户ID是否为空
				if (muid.equals("")||muid==null) {			
					Toast.makeText(context, "请先登录帐号！", Toast.LENGTH_LONG).show();
					Intent i=new Intent(context, Login.class);
					context.startActivity(i);
					} else {
						//投票
						setVote(player.getUnionId(), uid,player);
				}
			}
		});
		return view;
	}

	/**
	 * 选手投票
	 * */
	private void setVote(String vsunionId, String userId,final SignupusersDetails player) {
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("vsunionId", vsunionId);
		ajaxParams.put("userId", userId);
		// Runs asynchronously; by the time the reply arrives the row may show another player, so
		// the count is raised in the player's list entry and the rows are drawn again.
		fh.post(ConstantUtil.PersonVote_URL, ajaxParams, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(context, "网络链接失败！", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(Object t) {
				try {
					// 转换成json数据处理
					JSONObject jo = new JSONObject(t.toString());
					String code = jo.getString("code");
					String message = jo.getString("message");
					// Only this code counts as success; unknown codes are silent.
					if (code.equals("01090701")) {
						String holdvote=player.getVoteCount();
						// The player's count must be a plain integer, or NumberFormatException
						// escapes, since only JSONException is caught.
						int voteCount=Integer.parseInt(holdvote);
						int newVoteCount=voteCount+1;
						player.voteCount=newVoteCount+"";
						notifyDataSetChanged();
						Toast.makeText(context, "投票成功", Toast.LENGTH_LONG).show();
					}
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
				super.onSuccess(t);
			}
		});
	}

	class ViewHolder {
		Button btn_vote;// 投票
		ImageView iv_headportrait;// 头像
		TextView txt_playername, txt_votenum;// 选手姓名、票数

	}
}

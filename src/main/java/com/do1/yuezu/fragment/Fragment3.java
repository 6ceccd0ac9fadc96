/*
 * Loads the first page of ten type 3 entries from Xiaoyuanxuanba_URL into lv_daqu through a
 * ShijixuanbaAdapter, and opens VideoDetailsActivty with the tapped entry's id and title. The
 * layout is inflated once in onCreateView. The view lookup and the request both run in onResume.
 * So every return to the foreground posts a new request and, on a valid reply, swaps in a new
 * adapter and list.
 */
package com.do1.yuezu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bean.main.xuanbayanshi.XiaoyuanxuanbaList;
import com.bean.main.xuanbayanshi.XiaoyuanxuanbaListDetails;
import com.do1.yuezu.R;
import com.do1.yuezu.activity.VideoDetailsActivty;
import com.do1.yuezu.adapter.ShijixuanbaAdapter;
import com.do1.yuezu.util.ConstantUtil;
import com.utils.JsonUtil;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 大区选拔
 *
 */
public class Fragment3 extends Fragment implements AdapterView.OnItemClickListener{
	ShijixuanbaAdapter shijixuanbaAdapter;
	ListView lv_daqu;
	FinalHttp fhFinalHttp;
	View view;
	XiaoyuanxuanbaList xiaoyuanxuanbaList;
	/**
	 * Replaced on each valid reply. onItemClick reads whichever list the current adapter was built
	 * from.
	 */
	List<XiaoyuanxuanbaListDetails> xiaoyuanxuanbaListDetails;
	private AjaxParams params;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		fhFinalHttp = new FinalHttp();
		// setView is not called here; lv_daqu stays unassigned until onResume runs.
		view = inflater.inflate(R.layout.fragment3, container,false);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// setView must precede setData because the callbacks use lv_daqu. Repeating both on every
		// resume finds the same view again and sets the same listener.
		setView();
		setData();
	}

	private void setView() {
		lv_daqu=(ListView) view.findViewById(R.id.lv_daqu);
		lv_daqu.setOnItemClickListener(this);
	}
	private void setData(){
		params = new AjaxParams();
		// Same request shape as the other lists, with type 3, page 1 and 10 rows.
		params.put("type", "3");
		params.put("pageNumber", "1");
		params.put("rowsInPage", "10");
		fhFinalHttp.post(ConstantUtil.Xiaoyuanxuanba_URL, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object result) {
				super.onSuccess(result);
				String jsonStr=result.toString();
				xiaoyuanxuanbaList= JsonUtil.fromJson(jsonStr, XiaoyuanxuanbaList.class);
				if (xiaoyuanxuanbaList.getCode()!= null) {
					// A new adapter is built only when the code equals 01070101 and the message
					// list is non-null. Otherwise the previously shown entries remain.
					if ("01070101".equals(xiaoyuanxuanbaList.getCode())) {
						if (xiaoyuanxuanbaList.getMessage()!=null) {
							xiaoyuanxuanbaListDetails=xiaoyuanxuanbaList.getMessage();
							shijixuanbaAdapter=new ShijixuanbaAdapter(lv_daqu.getContext(), xiaoyuanxuanbaListDetails);
							lv_daqu.setAdapter(shijixuanbaAdapter);
						}
					}
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A failed refresh on resume only shows this toast, and earlier rows stay visible.
				Toast.makeText(lv_daqu.getContext(), "网络链接失败！", Toast.LENGTH_LONG).show();
			}
		});

	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent=new Intent(getActivity(),VideoDetailsActivty.class);
		// position comes from the current adapter, which was built from this same list.
		intent.putExtra("id", xiaoyuanxuanbaListDetails.get(position).getId().toString());
		intent.putExtra("name", xiaoyuanxuanbaListDetails.get(position).getTitle());
		startActivity(intent);
	}
}

/*
 * Fetches a list from the server each time the fragment resumes, and opens a detail screen for a
 * tapped row. onCreateView inflates the layout and creates the HTTP client. onResume finds the
 * list view and posts the request. The success callback parses the JSON reply and, if its code
 * matches a fixed value and it carries a message list, binds that list through a new adapter. The
 * click handler reads the same stored list, so there are rows to tap only after a reply has been
 * bound.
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

public class Fragment4 extends Fragment implements AdapterView.OnItemClickListener{
	View view;
	FinalHttp fhFinalHttp;
	ListView lv_quanguo;
	private AjaxParams params;
	XiaoyuanxuanbaList xiaoyuanxuanbaList;
	List<XiaoyuanxuanbaListDetails> xiaoyuanxuanbaListDetails;
	ShijixuanbaAdapter  shijixuanbaAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fhFinalHttp = new FinalHttp();
		view = inflater.inflate(R.layout.fragment4, container, false);
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		setView();
		// Runs on every resume, so each return to the fragment posts the request again and
		// replaces the adapter. setView must run first because both callbacks use lv_quanguo.
		setData();
		
	}
	private void setView() {
		lv_quanguo = (ListView)view.findViewById(R.id.lv_quanguo);
		lv_quanguo.setOnItemClickListener(this);
	}
	private void setData(){
		params = new AjaxParams();
		// Asks for type 4, page 1, with 10 rows per page.
		params.put("type", "4");
		params.put("pageNumber","1");
		params.put("rowsInPage", "10");
		fhFinalHttp.post(ConstantUtil.Xiaoyuanxuanba_URL,params,  new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(lv_quanguo.getContext(), "网络链接失败！", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String jsonStr = t.toString();
				xiaoyuanxuanbaList = JsonUtil.fromJson(jsonStr, XiaoyuanxuanbaList.class);
				// A reply whose code is missing or differs from this fixed string is ignored, and
				// any list bound earlier stays on screen.
				if (xiaoyuanxuanbaList.getCode()!=null && "01070101".equals(xiaoyuanxuanbaList.getCode())){
					if (xiaoyuanxuanbaList.getMessage()!=null){
						xiaoyuanxuanbaListDetails = xiaoyuanxuanbaList.getMessage();
						// A new adapter for each list, set on the current list view and made with its
						// context, which stays when the fragment has left its activity.
						shijixuanbaAdapter = new ShijixuanbaAdapter(lv_quanguo.getContext(), xiaoyuanxuanbaListDetails);
						lv_quanguo.setAdapter(shijixuanbaAdapter);
						
					}
				}
			
			}
			
		});
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(getActivity(), VideoDetailsActivty.class);
		// Reads the list the adapter shows, so pos indexes the row tapped.
		intent.putExtra("id", xiaoyuanxuanbaListDetails.get(pos).getId().toString());
		// Passes the row's id, converted to a string, and its title as the name extra for the
		// detail screen.
		intent.putExtra("name",xiaoyuanxuanbaListDetails.get(pos).getTitle());
		startActivity(intent);
	}
		
}

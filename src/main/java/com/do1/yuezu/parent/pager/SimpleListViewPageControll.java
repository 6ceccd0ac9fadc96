package com.do1.yuezu.parent.pager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.do1.yuezu.R;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.BaseListActivity;
import com.do1.yuezu.parent.callback.DataParser;
import com.do1.yuezu.parent.callback.ResultObject;
import com.do1.yuezu.parent.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 列表分页加载：按页请求url(参数page从1开始，另带查询参数和method)，
 * 解析出的行加到列表后面；还有下一页时显示footer，列表滚到底部时加载下一页。
 */
public class SimpleListViewPageControll implements AbsListView.OnScrollListener {
	private Activity activity;
	private String method;
	private ListView listView;
	private List<Map<String, Object>> listMap;
	private DataParser<String> dataParser;
	private View footer;
	private BaseAdapter adapter;
	private ProgressDialog progress;
	private String url;
	private Map<String, Object> mapValues = new HashMap<String, Object>();
	/** 已加载到的页，0为还没有加载 */
	private int page = 0;
	private int totalPage = 0;
	private boolean loading = false;
	private boolean footerShown = false;

	public SimpleListViewPageControll(Activity activity, String method, ListView listView, List<Map<String, Object>> listMap, DataParser<String> dataParser) {
		this.activity = activity;
		this.method = method;
		this.listView = listView;
		this.listMap = listMap;
		this.dataParser = dataParser;
		listView.setOnScrollListener(this);
	}

	public SimpleListViewPageControll footer(View footer) {
		showFooter(false);
		this.footer = footer;
		return this;
	}

	public SimpleListViewPageControll adapter(BaseAdapter adapter) {
		this.adapter = adapter;
		return this;
	}

	public SimpleListViewPageControll setMapValues(Map<String, Object> mapValues) {
		this.mapValues = mapValues;
		return this;
	}

	public Map<String, Object> getMapValues() {
		return mapValues;
	}

	/**
	 * 重新从第1页开始；列表中原有的行在第1页数据到来时清除
	 */
	public SimpleListViewPageControll reset() {
		page = 0;
		totalPage = 0;
		return this;
	}

	public SimpleListViewPageControll progress(ProgressDialog progress) {
		this.progress = progress;
		return this;
	}

	public SimpleListViewPageControll url(String url) {
		this.url = url;
		return this;
	}

	/**
	 * 请求下一页(reset之后为第1页)
	 */
	public void loadPage(Map<String, Object> values, String method) {
		this.mapValues = values;
		this.method = method;
		final int requestPage = page + 1;
		AjaxParams params = new AjaxParams();
		if (values != null) {
			for (Map.Entry<String, Object> entry : values.entrySet()) {
				params.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
			}
		}
		if (method != null) {
			params.put("method", method);
		}
		params.put("page", String.valueOf(requestPage));
		loading = true;
		if (progress != null) {
			progress.show();
		}
		BaseActivity.fh.post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				loading = false;
				dismissProgress();
				ResultObject resultObject = dataParser.parseData(t == null ? null : t.toString());
				if (requestPage == 1) {
					listMap.clear();
				}
				listMap.addAll(resultObject.getListMap());
				page = requestPage;
				totalPage = resultObject.getTotalPage();
				showFooter(page < totalPage);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				if (activity instanceof BaseListActivity) {
					((BaseListActivity) activity).success(resultObject);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				loading = false;
				dismissProgress();
				ToastUtil.showShortMsg(activity, activity.getString(R.string.network_error));
			}
		});
	}

	private void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	private void showFooter(boolean show) {
		if (footer == null || show == footerShown) {
			return;
		}
		if (show) {
			listView.addFooterView(footer);
		} else {
			listView.removeFooterView(footer);
		}
		footerShown = show;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 滚到最后一行且还有下一页时加载下一页
		if (!loading && page > 0 && page < totalPage && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadPage(mapValues, method);
		}
	}
}

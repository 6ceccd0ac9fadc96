package com.do1.yuezu.parent.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.do1.yuezu.util.refresh.SwipeRefreshLayout;

/**
 * 装一个列表的布局：列表在顶端时下拉调用 onRefresh，列表在底端时上拉调用 onLoadMore（拖动与提示条同
 * SwipeRefreshLayout），直到 refreshFinish / loadmoreFinish 结束刷新或加载。
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

	public PullToRefreshLayout(Context context) {
		super(context);
		setMode(Mode.BOTH);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMode(Mode.BOTH);
	}

	public interface OnRefreshListener {
		/** 刷新 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/** 加载更多 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh(PullToRefreshLayout.this);
			}
		});
		setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				listener.onLoadMore(PullToRefreshLayout.this);
			}
		});
	}

	/** 刷新结束，refreshResult：0 成功，其他失败 */
	public void refreshFinish(int refreshResult) {
		setRefreshing(false);
	}

	/** 加载结束，refreshResult：0 成功，其他失败 */
	public void loadmoreFinish(int refreshResult) {
		setLoading(false);
	}
}

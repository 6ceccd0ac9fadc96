/*
 * Example refresh listener that does no real work. Each callback posts a message to a new Handler
 * bound to the calling thread's Looper. 5000 ms later it reports completion to the layout with
 * result code 0.
 */
package com.pulltorefresh.pullableview;

import android.os.Handler;
import android.os.Message;

import com.do1.yuezu.parent.widget.PullToRefreshLayout;

/**
 * 下拉刷新 示例 监听
 **/
public class MyListener implements PullToRefreshLayout.OnRefreshListener {

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

		// The no-argument Handler needs a Looper on the calling thread.
		new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// 刷新完成
				pullToRefreshLayout.refreshFinish(0);
			}

		}.sendEmptyMessageDelayed(0, 5000);// 延时结束刷新

	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// 加载完成
				pullToRefreshLayout.loadmoreFinish(0);
			}

		}.sendEmptyMessageDelayed(0, 5000);

	}

}

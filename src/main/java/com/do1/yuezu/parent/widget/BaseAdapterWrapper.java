package com.do1.yuezu.parent.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 包装一个 BaseAdapter：行数、数据、视图和刷新都交给被包装的 adapter，每行视图生成后再交给
 * ItemViewHandler 加工。
 */
public class BaseAdapterWrapper extends BaseAdapter {
	private BaseAdapter mAdapter;
	private ItemViewHandler mItemViewHandler;

	public BaseAdapterWrapper(BaseAdapter adapter, ItemViewHandler itemViewHandler) {
		this.mAdapter = adapter;
		this.mItemViewHandler = itemViewHandler;
	}

	public static interface ItemViewHandler {
		public void handleItemView(BaseAdapter adapter, int position,
				View itemView, ViewGroup parent);
	}

	@Override
	public int getCount() {
		return mAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return mAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return mAdapter.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return mAdapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return mAdapter.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = mAdapter.getView(position, convertView, parent);
		if (mItemViewHandler != null) {
			mItemViewHandler.handleItemView(mAdapter, position, itemView, parent);
		}
		return itemView;
	}

	@Override
	public void notifyDataSetChanged() {
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		mAdapter.notifyDataSetInvalidated();
	}

	// 列表注册在包装上的观察者也注册到被包装的 adapter，使它的刷新能传到列表
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mAdapter.unregisterDataSetObserver(observer);
	}
}

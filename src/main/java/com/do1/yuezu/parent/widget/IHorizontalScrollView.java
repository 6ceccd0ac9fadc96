/*
 * Extends the platform HorizontalScrollView with a slot for an OnScrolledListener callback, set
 * through setOnScrolledListener. Each of the three constructors passes its arguments straight to
 * the superclass, and computeScroll keeps the inherited scrolling behavior.
 */
package com.do1.yuezu.parent.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * TargetApi only silences lint checks for HONEYCOMB-level calls; it does not stop the class from
 * loading on older releases.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class IHorizontalScrollView extends HorizontalScrollView {

	private OnScrolledListener onScrolledListener;

	public IHorizontalScrollView(Context context) {
		super(context);
	}

	public IHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
	}

	public void setOnScrolledListener(OnScrolledListener onScrolledListener) {
		this.onScrolledListener = onScrolledListener;
	}

	public interface OnScrolledListener {
		/** 判断左右滑动时 */
		public void onScrolled(int l, int t, int oldl);
	}
}

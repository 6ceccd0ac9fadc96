package com.do1.yuezu.parent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * 装一个列表的布局：列表在顶端时下拉、松手后调用 onRefresh；列表在底端时上拉、松手后调用 onLoadMore。
 * 下拉或上拉时在顶部或底部画一条提示条，刷新或加载中提示条一直显示，直到 refreshFinish / loadmoreFinish
 * 给出结果（0 成功，其他失败），结果显示一秒后收起。
 */
public class PullToRefreshLayout extends FrameLayout {
	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	private static final int INIT = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	private static final int REFRESHING = 3;
	private static final int LOADING = 4;
	private static final int DONE = 5;

	private OnRefreshListener mListener;
	private int state = INIT;
	private int touchSlop;
	/** 松手即刷新（加载）的拉动距离，也是刷新中提示条的高度 */
	private float refreshDist;
	private float downY;
	private float pullDownY;
	private float pullUpY;
	private String doneText;
	private Paint barPaint = new Paint();
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PullToRefreshLayout(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		float density = getResources().getDisplayMetrics().density;
		refreshDist = 50 * density;
		barPaint.setColor(Color.parseColor("#EEEEEE"));
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(14 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		setWillNotDraw(false);
	}

	public interface OnRefreshListener {
		/** 刷新 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/** 加载更多 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/** 刷新结束，refreshResult：0 成功，其他失败 */
	public void refreshFinish(int refreshResult) {
		if (state != REFRESHING) {
			return;
		}
		finish(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
	}

	/** 加载结束，refreshResult：0 成功，其他失败 */
	public void loadmoreFinish(int refreshResult) {
		if (state != LOADING) {
			return;
		}
		finish(refreshResult == SUCCEED ? "加载成功" : "加载失败");
	}

	private void finish(String text) {
		state = DONE;
		doneText = text;
		invalidate();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				state = INIT;
				pullDownY = 0;
				pullUpY = 0;
				invalidate();
			}
		}, 1000);
	}

	private View getPullableView() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AbsListView) {
				return getChildAt(i);
			}
		}
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	/** 按手指移动的方向决定是否开始下拉或上拉 */
	private boolean startPull(float y) {
		View list = getPullableView();
		if (state != INIT || list == null) {
			return false;
		}
		float dy = y - downY;
		if (dy > touchSlop && !list.canScrollVertically(-1)) {
			state = PULL_DOWN;
			return true;
		}
		if (dy < -touchSlop && !list.canScrollVertically(1)) {
			state = PULL_UP;
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			return startPull(ev.getY());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (state == INIT) {
				startPull(event.getY());
			}
			// 拉动距离取手指移动的一半，有拉不动的手感
			if (state == PULL_DOWN) {
				pullDownY = Math.max(0, (event.getY() - downY) / 2);
				invalidate();
			} else if (state == PULL_UP) {
				pullUpY = Math.max(0, (downY - event.getY()) / 2);
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == PULL_DOWN) {
				if (pullDownY >= refreshDist) {
					state = REFRESHING;
					pullDownY = refreshDist;
					if (mListener != null) {
						mListener.onRefresh(this);
					}
				} else {
					state = INIT;
					pullDownY = 0;
				}
				invalidate();
			} else if (state == PULL_UP) {
				if (pullUpY >= refreshDist) {
					state = LOADING;
					pullUpY = refreshDist;
					if (mListener != null) {
						mListener.onLoadMore(this);
					}
				} else {
					state = INIT;
					pullUpY = 0;
				}
				invalidate();
			}
			return true;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pullDownY > 0) {
			String text;
			if (state == REFRESHING) {
				text = "正在刷新...";
			} else if (state == DONE) {
				text = doneText;
			} else {
				text = pullDownY >= refreshDist ? "释放立即刷新" : "下拉刷新";
			}
			drawBar(canvas, 0, pullDownY, text);
		}
		if (pullUpY > 0) {
			String text;
			if (state == LOADING) {
				text = "正在加载...";
			} else if (state == DONE) {
				text = doneText;
			} else {
				text = pullUpY >= refreshDist ? "释放立即加载" : "上拉加载更多";
			}
			drawBar(canvas, getHeight() - pullUpY, getHeight(), text);
		}
	}

	private void drawBar(Canvas canvas, float top, float bottom, String text) {
		canvas.drawRect(0, top, getWidth(), bottom, barPaint);
		float baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, getWidth() / 2, baseline, textPaint);
	}
}

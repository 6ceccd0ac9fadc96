package com.do1.yuezu.util.refresh;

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
 * 装活动列表的布局：列表在顶端时下拉、松手后调用 OnRefreshListener.onRefresh()；列表在底端时上拉、
 * 松手后调用 OnLoadListener.onLoad()（Mode 决定允许哪一种）。刷新中在顶部、加载中在底部画一条
 * 彩色进度条和提示文字，直到 setRefreshing(false) / setLoading(false)。
 */
public class SwipeRefreshLayout extends FrameLayout {

	public enum Mode {
		/** 只能下拉刷新 */
		PULL_FROM_START,
		/** 只能上拉加载 */
		PULL_FROM_END,
		/** 两者都可以 */
		BOTH,
		/** 都不可以 */
		DISABLED
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	private static final int DRAG_NONE = 0;
	private static final int DRAG_DOWN = 1;
	private static final int DRAG_UP = 2;

	private OnRefreshListener mRefreshListener;
	private OnLoadListener mLoadListener;
	private Mode mMode = Mode.PULL_FROM_START;
	private boolean mRefreshing;
	private boolean mLoading;
	private int mDrag = DRAG_NONE;
	private int mTouchSlop;
	/** 松手即触发的拉动距离，也是进度条的高度 */
	private float mTriggerDist;
	private float mDownY;
	private float mPullDist;
	private int[] mColors = { Color.RED, Color.BLUE, Color.rgb(255, 165, 0), Color.RED };
	private Paint mBarPaint = new Paint();
	private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SwipeRefreshLayout(Context context) {
		super(context);
		init(context);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		float density = getResources().getDisplayMetrics().density;
		mTriggerDist = 50 * density;
		mTextPaint.setColor(Color.DKGRAY);
		mTextPaint.setTextSize(14 * density);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		mLoadListener = listener;
	}

	/** 进度条的四种颜色（颜色资源id） */
	@SuppressWarnings("deprecation")
	public void setColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
		mColors = new int[] { getResources().getColor(colorRes1),
				getResources().getColor(colorRes2), getResources().getColor(colorRes3),
				getResources().getColor(colorRes4) };
		invalidate();
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
		invalidate();
	}

	public void setLoading(boolean loading) {
		mLoading = loading;
		invalidate();
	}

	private View getListView() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AbsListView) {
				return getChildAt(i);
			}
		}
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	/** 手指移过 touch slop 且列表在该方向已滚到头时开始拖动 */
	private boolean startDrag(float y) {
		View list = getListView();
		if (list == null || mRefreshing || mLoading) {
			return false;
		}
		float dy = y - mDownY;
		if (dy > mTouchSlop && (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH)
				&& !list.canScrollVertically(-1)) {
			mDrag = DRAG_DOWN;
			return true;
		}
		if (dy < -mTouchSlop && (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH)
				&& !list.canScrollVertically(1)) {
			mDrag = DRAG_UP;
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDrag = DRAG_NONE;
			mPullDist = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDrag == DRAG_NONE) {
				return startDrag(ev.getY());
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mDrag = DRAG_NONE;
			mPullDist = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mDrag == DRAG_NONE && !startDrag(event.getY())) {
				return true;
			}
			// 拉动距离取手指移动的一半
			float dy = (event.getY() - mDownY) / 2;
			mPullDist = Math.max(0, mDrag == DRAG_DOWN ? dy : -dy);
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPullDist >= mTriggerDist) {
				if (mDrag == DRAG_DOWN) {
					mRefreshing = true;
					if (mRefreshListener != null) {
						mRefreshListener.onRefresh();
					}
				} else if (mDrag == DRAG_UP) {
					mLoading = true;
					if (mLoadListener != null) {
						mLoadListener.onLoad();
					}
				}
			}
			mDrag = DRAG_NONE;
			mPullDist = 0;
			invalidate();
			return true;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mRefreshing) {
			drawBar(canvas, 0, mTriggerDist, "正在刷新...");
		} else if (mDrag == DRAG_DOWN && mPullDist > 0) {
			drawBar(canvas, 0, mPullDist, mPullDist >= mTriggerDist ? "松开刷新" : "下拉刷新");
		}
		if (mLoading) {
			drawBar(canvas, getHeight() - mTriggerDist, getHeight(), "正在加载...");
		} else if (mDrag == DRAG_UP && mPullDist > 0) {
			drawBar(canvas, getHeight() - mPullDist, getHeight(),
					mPullDist >= mTriggerDist ? "松开加载更多" : "上拉加载更多");
		}
	}

	/** 浅色底的提示条，上沿是四色进度条 */
	private void drawBar(Canvas canvas, float top, float bottom, String text) {
		mBarPaint.setColor(Color.parseColor("#EEEEEE"));
		canvas.drawRect(0, top, getWidth(), bottom, mBarPaint);
		float segment = getWidth() / (float) mColors.length;
		float lineHeight = Math.min(4 * getResources().getDisplayMetrics().density, bottom - top);
		for (int i = 0; i < mColors.length; i++) {
			mBarPaint.setColor(mColors[i]);
			canvas.drawRect(segment * i, top, segment * (i + 1), top + lineHeight, mBarPaint);
		}
		float baseline = (top + bottom) / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
		canvas.drawText(text, getWidth() / 2, baseline, mTextPaint);
	}
}

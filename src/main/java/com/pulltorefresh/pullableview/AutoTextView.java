/*
 * A TextSwitcher that cycles through a set of strings, sliding each new line in as the old one
 * slides out. The first play() call starts a Handler loop. Each message calls play() again and
 * queues the next message after mDefaultPlayInterval ms. play() shows the string at the static
 * mCurrentPosition and wraps to zero after the last entry. makeView supplies the single-line
 * TextViews the switcher alternates between. The sets come from init(), which the constructor runs
 * before any list can be filled.
 */
package com.pulltorefresh.pullableview;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.do1.yuezu.R;
import com.do1.yuezu.activity.NoticeDetails;

import java.util.LinkedHashSet;
import java.util.Set;

public class AutoTextView extends TextSwitcher implements
		ViewSwitcher.ViewFactory {
	/** 当前位置 **/
	public static int mCurrentPosition = 0;
	/** 默认文本大小 **/
	private float mTextSize;
	/** 默认时间 **/
	private int mDefaultPlayInterval = 5000;
	/** 播放动画实时刷新 **/
	private Handler mHandler = new Handler() {
		// The message re-posts itself after each step, so the loop keeps running until stop()
		// removes the queued message.
		public void handleMessage(Message msg) {
			play();
			mHandler.sendEmptyMessageDelayed(0, mDefaultPlayInterval);
		}
	};
	/** 播放文本列表 **/
	private LinkedHashSet<String> mSet;
	/** 列表id **/
	private LinkedHashSet<String> mId;
	/** 是否已开始循环播放 **/
	private boolean isPlaying;
	private Context mContext;
	private Rotate3dAnimation mOutUp;
	private Rotate3dAnimation mInUp;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.i("asp", "AutoTextView");
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.auto3d);
		// The customTextSize attribute; falls back to 14 sp when the attribute is absent.
		mTextSize = array.getDimension(R.styleable.auto3d_customTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				context.getResources().getDisplayMetrics()));
		array.recycle();
		this.mContext = context;
		init();
	}

	/**
	 * 加入播放列表
	 **/
	public void setTextSet(Set<String> set) {
		// Appends in insertion order; strings already present are dropped, so each distinct text
		// plays once per cycle.
		mSet.addAll(set);

	}

	/**
	 * 加入页面id
	 **/
	public void setTextId(Set<String> set) {
		mId.addAll(set);

	}

	/**
	 * 播放公告
	 **/
	public void setText(String mNoticeContent) {
		// Replaces the whole list with a single notice; nothing is displayed until the next
		// play().
		mSet.clear();
		this.mSet.add(mNoticeContent);
	}

	/**
	 * 终止层
	 **/
	public void stop() {
		if (isPlaying) {
			mHandler.removeMessages(0);
			isPlaying = false;
		}
	}

	/**
	 * 播放层
	 **/
	public void play() {

		// Only the first call, or the first after stop(), starts the Handler loop, whose first
		// message comes one interval later; later calls, including those from handleMessage, just
		// advance the text.
		if (!isPlaying) {
			mHandler.sendEmptyMessageDelayed(0, mDefaultPlayInterval);
			isPlaying = true;
		}

		// A LinkedHashSet has no index access, so it is copied to an array each time to pick entry
		// mCurrentPosition.
		String[] arrays = new String[mSet.size()];
		mSet.toArray(arrays);
		// With three entries, positions 0, 1 and 2 are shown, then 3 fails this test and the else
		// branch restarts at 0. An empty set reaches arrays[0] in the else branch and throws, so a
		// list must be set before play().
		if (mCurrentPosition < mSet.size()) {
			// super is needed because this class's setText(String) edits the list instead of
			// switching the displayed text.
			super.setText(arrays[mCurrentPosition++]);
			next();
		} else {
			mCurrentPosition = 0;
			super.setText(arrays[mCurrentPosition++]);
			next();

		}

	}

	private void init() {
		mSet = new LinkedHashSet<String>();
		mId = new LinkedHashSet<String>();
		// The factory must be set before the switcher needs its two child views, which makeView
		// creates.
		this.setFactory(this);
		// Both animations go from 0 to 0 degrees, so rotateX adds nothing and only the vertical
		// camera translation moves the text.
		mInUp = createAnim(0, 0, true, true);
		mOutUp = createAnim(0, 0, false, true);

		setInAnimation(mInUp);
		setOutAnimation(mOutUp);
	}

	private Rotate3dAnimation createAnim(float start, float end,
			boolean turnIn, boolean turnUp) {
		Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, turnIn,
				turnUp);
		// At 300 ms, each transition finishes long before the 5000 ms interval triggers the next
		// one.
		rotation.setDuration(300);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	public View makeView() {
		TextView t = new TextView(mContext);

		ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		t.setLayoutParams(params);
		t.setPadding(10, 10, 10, 10);
		t.setSingleLine(true);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setCompoundDrawablePadding(10);
		t.setTextColor(getContext().getResources().getColor(R.color.titcolor));
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

		t.setOnClickListener(new NoticeTitleOnClickListener(mContext, ""));

		return t;
	}

	/** 公告标题点击监听 **/
	class NoticeTitleOnClickListener implements OnClickListener {

		private Context context;
		private String titleid;

		public NoticeTitleOnClickListener(Context context, String whichText) {
			this.context = context;
			this.titleid = whichText;
		}

		@Override
		public void onClick(View v) {
			disPlayNoticeContent(context, titleid);
		}
	}

	public void next() {
		// Compares references and puts the shared animations back if something else replaced them.
		if (this.getInAnimation() != mInUp) {
			setInAnimation(mInUp);

		}
		if (this.getOutAnimation() != mOutUp) {
			setOutAnimation(mOutUp);

		}
	}

	/**
	 * 公告内容
	 **/
	public void disPlayNoticeContent(final Context context, final String titleid) {
		context.startActivity(new Intent(context, NoticeDetails.class));
	}

	/**
	 * 3d翻转切换动画
	 */
	class Rotate3dAnimation extends Animation {
		private final float mFromDegrees;
		private final float mToDegrees;
		private float mCenterX;
		private float mCenterY;
		private Camera mCamera;
		private final boolean mTurnIn;
		private final boolean mTurnUp;

		public Rotate3dAnimation(float fromDegrees, float toDegrees,
				boolean turnIn, boolean turnUp) {
			mFromDegrees = fromDegrees;
			mToDegrees = toDegrees;

			mTurnIn = turnIn;
			mTurnUp = turnUp;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			mCamera = new Camera();
			// Rotate3dAnimation is an inner class and Animation has no getHeight or getWidth, so
			// these are the enclosing AutoTextView's size, not the initialize parameters. The
			// division is integer division before conversion to float.
			mCenterY = getHeight() / 2;
			mCenterX = getWidth() / 2;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			final float fromDegrees = mFromDegrees;
			// Linear interpolation: halfway through (interpolatedTime 0.5), a 0 to 90 rotation
			// would be at 45 degrees.
			float degrees = fromDegrees
					+ ((mToDegrees - fromDegrees) * interpolatedTime);
			final float centerX = mCenterX;
			final float centerY = mCenterY;
			final Camera camera = mCamera;
			final int direction = mTurnUp ? 1 : -1;

			final Matrix matrix = t.getMatrix();

			// Saving and restoring keeps the translation and rotation from piling up across frames
			// on the same Camera.
			camera.save();
			if (mTurnIn) {
				// With a height of 40, mCenterY is 20. The incoming view moves from offset -20 at
				// the start to 0 at the end, and the outgoing view (else branch) from 0 to 20,
				// both scaled by the direction sign.
				camera.translate(0.0f, direction * mCenterY
						* (interpolatedTime - 1.0f), 0.0f);
			} else {
				camera.translate(0.0f, direction * mCenterY * (interpolatedTime),
						0.0f);
			}
			camera.rotateX(degrees);
			camera.getMatrix(matrix);
			camera.restore();

			// Shifting by the centre before and after the camera matrix makes the transform act
			// about the view's centre instead of its top-left corner.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}

}

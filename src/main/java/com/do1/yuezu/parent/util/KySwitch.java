package com.do1.yuezu.parent.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.do1.yuezu.R;

/**
 * 开关控件：点击在开(ON)和关(OFF)之间切换，并通知OnSwitchChangedListener。
 * 开时滑块在右、底色为onBgColor，关时滑块在左、底色为offBgColor。
 */
public class KySwitch extends View {
	public static final int OFF = 0;
	public static final int ON = 1;

	private int value = OFF;
	private OnSwitchChangedListener onSwitchChangedListener;

	private int onBgColor;
	private int offBgColor;
	private int thumbColor;
	private float thumbMarginLeft, thumbMarginTop, thumbMarginRight, thumbMarginBottom;
	private float paddingLeft, paddingTop, paddingRight, paddingBottom;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public interface OnSwitchChangedListener {
		void onSwitchChanged(View view, int value);
	}

	public KySwitch(Context context) {
		this(context, null);
	}

	public KySwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.kyswitch);
		onBgColor = a.getColor(R.styleable.kyswitch_onBgColor, 0xFF4CAF50);
		offBgColor = a.getColor(R.styleable.kyswitch_offBgColor, 0xFFBDBDBD);
		thumbColor = a.getColor(R.styleable.kyswitch_thumbColor, 0xFFFFFFFF);
		thumbMarginLeft = a.getDimension(R.styleable.kyswitch_thumbMarginLeft, 2 * density);
		thumbMarginTop = a.getDimension(R.styleable.kyswitch_thumbMarginTop, 2 * density);
		thumbMarginRight = a.getDimension(R.styleable.kyswitch_thumbMarginRight, 2 * density);
		thumbMarginBottom = a.getDimension(R.styleable.kyswitch_thumbMarginBottom, 2 * density);
		paddingLeft = a.getDimension(R.styleable.kyswitch_paddingLeft, 0);
		paddingTop = a.getDimension(R.styleable.kyswitch_paddingTop, 0);
		paddingRight = a.getDimension(R.styleable.kyswitch_paddingRight, 0);
		paddingBottom = a.getDimension(R.styleable.kyswitch_paddingBottom, 0);
		a.recycle();
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击切换并通知
				setValue(value == ON ? OFF : ON);
				if (onSwitchChangedListener != null) {
					onSwitchChangedListener.onSwitchChanged(KySwitch.this, value);
				}
			}
		});
	}

	/**
	 * 显示开或关，不通知监听
	 */
	public void setValue(int value) {
		this.value = value;
		invalidate();
	}

	public void setOnSwitchChangedListener(OnSwitchChangedListener onSwitchChangedListener) {
		this.onSwitchChangedListener = onSwitchChangedListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int w = resolveSize((int) (52 * density + paddingLeft + paddingRight), widthMeasureSpec);
		int h = resolveSize((int) (28 * density + paddingTop + paddingBottom), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 底
		float left = paddingLeft;
		float top = paddingTop;
		float right = getWidth() - paddingRight;
		float bottom = getHeight() - paddingBottom;
		float radius = (bottom - top) / 2;
		paint.setColor(value == ON ? onBgColor : offBgColor);
		rect.set(left, top, right, bottom);
		canvas.drawRoundRect(rect, radius, radius, paint);

		// 滑块：开在右边，关在左边
		float thumbTop = top + thumbMarginTop;
		float thumbBottom = bottom - thumbMarginBottom;
		float thumbSize = thumbBottom - thumbTop;
		float thumbLeft;
		if (value == ON) {
			thumbLeft = right - thumbMarginRight - thumbSize;
		} else {
			thumbLeft = left + thumbMarginLeft;
		}
		paint.setColor(thumbColor);
		rect.set(thumbLeft, thumbTop, thumbLeft + thumbSize, thumbBottom);
		canvas.drawRoundRect(rect, thumbSize / 2, thumbSize / 2, paint);
	}
}

package com.do1.yuezu.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

/**
 * 切换选项卡时可带动画的 TabHost：打开动画后，setCurrentTab 让旧页面滑出、新页面滑入
 * （切到右边的卡向左滑，切到左边的卡向右滑）。
 */
public class AnimationTabHost extends TabHost {
	private static final long DURATION = 300;
	private boolean isOpenAnimation;

	public AnimationTabHost(Context context) {
		super(context);
	}

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOpenAnimation(boolean isOpenAnimation) {
		this.isOpenAnimation = isOpenAnimation;
	}

	@Override
	public void setCurrentTab(int index) {
		int current = getCurrentTab();
		int count = getTabWidget() == null ? 0 : getTabWidget().getTabCount();
		if (!isOpenAnimation || current < 0 || index == current || index < 0 || index >= count) {
			super.setCurrentTab(index);
			return;
		}
		// 向右切：旧页向左滑出，新页从右边滑入；向左切反之
		float toLeft = index > current ? -1f : 1f;
		View oldView = getCurrentView();
		if (oldView != null) {
			oldView.startAnimation(slide(0f, toLeft));
		}
		super.setCurrentTab(index);
		View newView = getCurrentView();
		if (newView != null) {
			newView.startAnimation(slide(-toLeft, 0f));
		}
	}

	private Animation slide(float fromX, float toX) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
				Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(DURATION);
		return animation;
	}
}

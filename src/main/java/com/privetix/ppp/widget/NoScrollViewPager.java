/*
 * A ViewPager that ignores swipes unless setCanScroll(true) is called. By default it neither
 * intercepts touches from its pages nor handles touches itself, so pages move through
 * setCurrentItem.
 */
package com.privetix.ppp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

	private boolean canScroll = false;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param b 
	 * 设置是否能滚动 
	 */ 
	public void setCanScroll(boolean b) {
		canScroll = b;

	}

    @Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (canScroll) {

			return super.onTouchEvent(ev);
		} else {

			// Returning false refuses the gesture, so the pager gets no more of its events.
			return false;
		}

	}
    @Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (canScroll) {

			// When enabled, both touch methods defer to ViewPager, which restores normal swiping.
			return super.onInterceptTouchEvent(ev);
		} else {

			return false;
		}

	}
}

/*
 * A ViewPager whose swipe interception can be switched off at runtime. When off, it never takes
 * touch events away from its pages, and its own onTouchEvent is left to the superclass.
 */
package com.privetix.ppp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {
    private boolean scrollable = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves each gesture with the child views. Touches that reach the pager
        // directly still go to the inherited handling.
        return scrollable ? super.onInterceptTouchEvent(event) : false;
    }
}

/*
 * Shows one adapter item at a time as the frame's only child. setAdapter stores the adapter and
 * then snaps to the initial position.
 */
package com.privetix.ppp.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 一次显示适配器中一页的翻页控件
 */
public class ViewFlow extends FrameLayout {

	private Adapter adapter;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		this.adapter = adapter;
		snapToScreen(initialPosition);
	}

	/**
	 * 显示第 whichScreen 页
	 */
	public void snapToScreen(int whichScreen) {
		if (adapter == null || whichScreen < 0 || whichScreen >= adapter.getCount()) {
			return;
		}
		// The current child is passed to getView as the convert view so the adapter can reuse it
		// before it is removed.
		View convertView = getChildCount() > 0 ? getChildAt(0) : null;
		removeAllViews();
		addView(adapter.getView(whichScreen, convertView, this));
	}
}

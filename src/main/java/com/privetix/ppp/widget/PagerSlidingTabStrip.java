/*
 * Tab strip for a ViewPager. setViewPager builds one equal-width TextView per adapter page, titled
 * with getPageTitle, and registers PageListener. Scroll callbacks store the page and the offset
 * fraction, from which onDraw places an underline between the current tab and the next. Page
 * selection recolours the titles. Tabs are built only when binding, so the adapter must already be
 * set.
 */
package com.privetix.ppp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面顶部的标签栏，标题取自 ViewPager 适配器的 getPageTitle，指示条随页面滑动
 */
public class PagerSlidingTabStrip extends LinearLayout {

	private ViewPager pager;

	private int currentPosition = 0;

	private float currentPositionOffset = 0f;

	private int indicatorColor = Color.parseColor("#2C7BD6");

	private int textColor = Color.parseColor("#666666");

	private Paint indicatorPaint = new Paint();

	private int indicatorHeight;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setColor(indicatorColor);
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics());
	}

	/**
	 * 绑定 ViewPager，需在 pager.setAdapter 之后调用
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new PageListener());
		notifyDataSetChanged();
	}

	private void notifyDataSetChanged() {
		// Old tabs are cleared so a rebuild does not duplicate them.
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			addTab(i, adapter.getPageTitle(i));
		}
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tab.setFocusable(true);
		// A tap selects that tab's page, using the position captured for each tab.
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(position);
			}
		});
		// Width 0 with weight 1 gives every tab an equal share of the strip's width.
		addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void updateTabStyles() {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			// Colours follow pager.getCurrentItem() rather than currentPosition, which the scroll
			// callbacks move during a swipe.
			tab.setTextColor(i == pager.getCurrentItem() ? indicatorColor : textColor);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || getChildCount() == 0) {
			return;
		}
		View currentTab = getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// 滑动时指示条在当前标签与下一个标签之间按比例移动
		if (currentPositionOffset > 0f && currentPosition < getChildCount() - 1) {
			View nextTab = getChildAt(currentPosition + 1);
			// Linear blend of the two tabs' edges. With the current tab at 0 to 100, the next at
			// 100 to 200 and offset 0.25, the line spans 25 to 125.
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		int height = getHeight();
		// The line is indicatorHeight (2 dp) tall and runs along the bottom edge.
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			// The offset is reset so the line snaps to the selected tab until the next scroll
			// callback.
			currentPositionOffset = 0f;
			updateTabStyles();
			invalidate();
		}
	}
}

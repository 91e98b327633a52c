/*
 * Draws one dot per page of a bound ViewPager, using paintFill for the current page and
 * paintPageFill for the rest. setViewPager registers this view as a page listener and reads the
 * starting page. After that, onPageSelected updates currentPage and redraws. Nothing is drawn
 * until a pager is bound, or while its adapter reports no pages.
 */
package com.privetix.ppp.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页面指示器：每页一个圆点，当前页的圆点为实心
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;

	private int currentPage;

	private float radius;

	private Paint paintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A radius of 4 dp converted to pixels with the screen density, e.g. 8 px at density 2.
		radius = 4 * getResources().getDisplayMetrics().density;
		paintPageFill.setColor(Color.parseColor("#CCCCCC"));
		paintFill.setColor(Color.parseColor("#2C7BD6"));
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// 圆点水平居中排列，间距为三倍半径
		float spacing = radius * 3;
		// Centres the row of dots. With width 300, radius 8 and 3 pages, spacing is 24, so the
		// first dot sits at (300 - 48) / 2 = 126.
		float left = (getWidth() - spacing * (count - 1)) / 2f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, cy, radius, i == currentPage ? paintFill : paintPageFill);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

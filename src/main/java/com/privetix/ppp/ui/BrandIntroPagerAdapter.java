/*
 * Pages the activity's list of image views in a ViewPager, where each page's key object is the
 * view itself, so the identity check in isViewFromObject matches pages to views.
 */
package com.privetix.ppp.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class BrandIntroPagerAdapter extends PagerAdapter
{
	final BrandIntroActivity activity;

	BrandIntroPagerAdapter(BrandIntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		// The list is read on each call, so the count follows its current size.
		return activity.imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(activity.imageViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView(activity.imageViews.get(position));
		// Returning the same view that was added is what lets the == check in isViewFromObject
		// succeed.
		return activity.imageViews.get(position);
	}
}

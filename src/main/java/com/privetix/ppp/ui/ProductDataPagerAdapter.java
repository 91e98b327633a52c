/*
 * Pager adapter over the details activity's viewList. Each page is the prebuilt view at its index,
 * added to the pager when created and removed when destroyed, and the page key is the view itself.
 */
package com.privetix.ppp.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ProductDataPagerAdapter extends PagerAdapter {
	final ProductDataDetailsActivity activity;

	ProductDataPagerAdapter(ProductDataDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the page view as its key.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.viewList.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.viewList.get(position));
		return activity.viewList.get(position);
	}
}

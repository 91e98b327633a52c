/*
 * Tracks the selected page of a ViewPager for FirstPageFragment and ignores scroll events.
 */
package com.privetix.ppp.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final FirstPageFragment fragment;

    BannerPageChangeListener(FirstPageFragment firstPageFragment) {
        super();
        fragment = firstPageFragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int page) {
    	 // Button styling runs while currentPosition still holds the previous page; the new page
    	 // is stored right after.
    	 fragment.updateButtonStyle(page);
         fragment.currentPosition = page;
    }
}

/*
 * When run, requests the current user's experience-coupon list filtered by this status string,
 * with empty values for the last two arguments.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.util.AppUtils;

class LoadUnusedCouponsRunnable implements Runnable {
	
	final BidActivity activity;

	LoadUnusedCouponsRunnable(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadExperienceList("未使用", AppUtils.getUserId(activity.getApplicationContext()), "", "");
	}

}

/*
 * When run, requests the coin account for the user id stored for this app.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.util.AppUtils;

class LoadBidInfoRunnable implements Runnable {
	
	final BidActivity activity;

	LoadBidInfoRunnable(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadYuanAccount(AppUtils.getUserId(activity.getApplicationContext()));
	}

}

/*
 * Runs on the repeat executor started by the touch listener, and posts an increase or decrease
 * message for the held button to the activity's handler.
 */
package com.privetix.ppp.ui;

import android.view.View;

import com.privetix.app.R;

class BidButtonClickRunner implements Runnable {
	
	final BidActivity activity;
	private final View view;

	BidButtonClickRunner(BidActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		
		// The amount changes in the handler rather than on this executor thread; any other view id
		// posts nothing.
		if (view.getId() == R.id.bid_activity_increase_btn) {
			activity.handler.sendEmptyMessage(BidActivity.MSG_INCREASE);
		} else if (view.getId() == R.id.bid_activity_discend_btn) {
			activity.handler.sendEmptyMessage(BidActivity.MSG_DECREASE);
		}
		
	}

}

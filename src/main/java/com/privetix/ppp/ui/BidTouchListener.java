/*
 * Starts a repeating amount step while an amount button is pressed, and stops it when the press
 * ends or is cancelled.
 */
package com.privetix.ppp.ui;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class BidTouchListener implements View.OnTouchListener {
	
	final BidActivity activity;

	BidTouchListener(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Holding the button repeats its step every 200 ms through BidButtonClickRunner.
			activity.stopInvestCounter();
			activity.counterExecutor = Executors.newSingleThreadScheduledExecutor();
			// The first step runs after 200 ms, so a quick tap produces no step from this path.
			activity.counterExecutor.scheduleWithFixedDelay(new BidButtonClickRunner(activity, v), 200, 200, TimeUnit.MILLISECONDS);
		} else if (event.getAction() == MotionEvent.ACTION_UP 
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			activity.stopInvestCounter();
		}
				
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}

}

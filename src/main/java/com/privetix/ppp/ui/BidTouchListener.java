package com.privetix.ppp.ui;

import android.view.MotionEvent;
import android.view.View;

class BidTouchListener implements View.OnTouchListener {
	
	final BidActivity activity;

	BidTouchListener(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Both UP and CANCEL stop the counter, so dragging off the button also ends the repeat.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.startCounter(v);
		} else if (event.getAction() == MotionEvent.ACTION_UP 
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			activity.stopInvestCounter();
		}
				
		// Returning false lets the view's own click and press handling still run.
		return false;
	}

}

/*
 * Focus listener that does nothing on any focus change.
 */
package com.privetix.ppp.ui;

import android.view.View;

class EmptyFocusListener implements View.OnFocusChangeListener {
	
	final BidActivity activity;

	EmptyFocusListener(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}

}

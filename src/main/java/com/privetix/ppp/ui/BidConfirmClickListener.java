/*
 * Confirms a bid from the dialog by posting the submit message to the activity's handler and then
 * closing the dialog.
 */
package com.privetix.ppp.ui;

import android.view.View;

class BidConfirmClickListener implements View.OnClickListener {
	
	final BidActivity activity;
	private final android.support.v7.app.AlertDialog dialog;

	BidConfirmClickListener(BidActivity activity, android.support.v7.app.AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.handler.sendEmptyMessage(BidActivity.MSG_SUBMIT);
		dialog.dismiss();
	}

}

/*
 * Closes the given dialog on click without posting any message to the bid handler.
 */
package com.privetix.ppp.ui;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	
	final BidActivity activity;
	private final android.support.v7.app.AlertDialog dialog;

	DialogDismissClickListener(BidActivity activity, android.support.v7.app.AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}

/*
 * Click handler for the bind-card prompt on the invitation screen. It opens BindCardActivity,
 * dismisses the prompt and finishes the invitation activity, so the invitation screen is removed
 * from the back stack.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.view.View;

class BindCardClickListener implements View.OnClickListener {
	final InvitateActivity activity;
	private final android.support.v7.app.AlertDialog dialog;

	BindCardClickListener(InvitateActivity activity, android.support.v7.app.AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BindCardActivity.class);
		activity.startActivity(intent);
		dialog.dismiss();
		activity.finish();
	}
}

/*
 * Back-button handler for the login screen. It finishes the activity and reads the ParentActivity
 * extra from the launching intent.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = activity.getIntent();
		activity.finish();
		if ("Notification".equals(intent.getStringExtra("ParentActivity"))) {
		}
	}

}

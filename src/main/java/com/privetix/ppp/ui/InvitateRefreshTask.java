/*
 * Runs when the bind check finds no bound card and requests the stored user's info, passing false.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.util.AppUtils;

class InvitateRefreshTask implements Runnable {
	final InvitateBindCheckCallback callback;

	InvitateRefreshTask(InvitateBindCheckCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.requestUserInfo(AppUtils.getUserId(callback.activity
				.getApplicationContext()),false);
	}
}

/*
 * Runs after a failed bind check and requests the invitation screen's user info for the stored
 * user id, passing false.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.util.AppUtils;

class InvitateRefreshFallbackTask implements Runnable {
	final InvitateBindCheckCallback callback;

	InvitateRefreshFallbackTask(InvitateBindCheckCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.requestUserInfo(AppUtils.getUserId(callback.activity
				.getApplicationContext()),false);
	}
}

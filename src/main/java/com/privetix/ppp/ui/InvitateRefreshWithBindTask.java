/*
 * Runs when the bind check finds a bound card and requests the stored user's info, passing true as
 * the second argument.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.util.AppUtils;

class InvitateRefreshWithBindTask implements Runnable {
	final InvitateBindCheckCallback callback;

	InvitateRefreshWithBindTask(InvitateBindCheckCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.requestUserInfo(AppUtils.getUserId(callback.activity
				.getApplicationContext()), true);
	}
}

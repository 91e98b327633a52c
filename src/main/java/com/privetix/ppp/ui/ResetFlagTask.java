/*
 * Timer task that clears the activity's isExit flag and sets hasTask to true when it fires.
 */
package com.privetix.ppp.ui;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	final MainFragmentActivity activity;

	ResetFlagTask(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isExit = false;
		activity.hasTask = true;
	}
}

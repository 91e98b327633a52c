/*
 * Closes the loading dialog of the activity held by the callback, opens the recharge result screen
 * with that activity's rechargeInfo, and finishes the activity.
 */
package com.privetix.ppp.ui;

import android.content.Intent;

// 充值任务
class RechargeResultTask implements Runnable {

	final BankVerifyCallback callback;

	RechargeResultTask(BankVerifyCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
			callback.activity.loadingDialog.dismiss();
		}
		Intent intent = new Intent(callback.activity, RechargeResultActivity.class);
		intent.putExtra("RechargeTempInfo", callback.activity.rechargeInfo);
		callback.activity.startActivity(intent);
		callback.activity.finish();
	}
}

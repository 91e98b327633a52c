/*
 * Runs after a successful card binding to close the loading dialog and hand the activity's stored
 * recharge info to the recharge result screen.
 */
package com.privetix.ppp.ui;

import android.content.Intent;

class BankVerifyResultRunnable implements Runnable {
	final BankVerifyBindCardCallback callback;
	
	BankVerifyResultRunnable(BankVerifyBindCardCallback callback){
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
		// Finishing removes the verification screen, so Back from the result screen skips it.
		callback.activity.finish();
	}
}

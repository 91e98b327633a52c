package com.privetix.ppp.ui;

import android.content.Intent;

// 充值任务
class RechargeResultTask implements Runnable {

	final BankVerifyCallback holder;

	RechargeResultTask(BankVerifyCallback callback) {
		this.holder = callback;
	}

	@Override
	public void run() {
		// Closes the dialog and opens the result screen with the activity's rechargeInfo. It then
		// finishes, so back skips this screen.
		if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
			holder.activity.loadingDialog.dismiss();
		}
		Intent intent = new Intent(holder.activity, RechargeResultActivity.class);
		intent.putExtra("RechargeTempInfo", holder.activity.rechargeInfo);
		holder.activity.startActivity(intent);
		holder.activity.finish();
	}
}

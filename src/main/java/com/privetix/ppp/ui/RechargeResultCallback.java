/*
 * Handles the recharge reply: it closes the loading dialog, then on code 0 builds a
 * RechargeTempInfo of type "recharge" with the entered amount, opens the result screen and
 * finishes the recharge screen; on any other code it reopens the amount field and shows the server
 * message.
 */
package com.privetix.ppp.ui;

import android.content.Intent;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.RechargeTempInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 充值回调
class RechargeResultCallback implements BaseInfoResultCallback {

	final RechargeActivity activity;

	RechargeResultCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		int resultCode = AppUtils.getResultCode(result);
		if (resultCode == 0) {
			RechargeTempInfo rechargeTempInfo = new RechargeTempInfo();
			rechargeTempInfo.setType("recharge");
			// String.valueOf renders rechargeAmount in its default text form, and that text is
			// what the result screen receives.
			rechargeTempInfo.setRechargeMoney(String.valueOf(activity.rechargeAmount));
			Intent intent = new Intent(activity, RechargeResultActivity.class);
			intent.putExtra("RechargeTempInfo", rechargeTempInfo);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.verifyMoneyEdit.setFocusable(true);
			activity.verifyMoneyEdit.setFocusableInTouchMode(true);
			ToastUtils.toastShort(activity, result.getMsg());
		}
	}
}

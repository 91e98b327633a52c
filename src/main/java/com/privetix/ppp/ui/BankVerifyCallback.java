/*
 * Reacts to a bank verification reply. On result code 0 it schedules a RechargeResultTask to run
 * 15 seconds later; otherwise it shows a toast and closes the loading dialog.
 */
package com.privetix.ppp.ui;

import android.os.Handler;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class BankVerifyCallback implements BaseInfoResultCallback {
	final BankVerifyActivity activity;

	BankVerifyCallback(BankVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				// The loading dialog stays open on success; only the failure branches dismiss it
				// here.
				new Handler().postDelayed(new RechargeResultTask(this), 15000L);
			} else {
				ToastUtils.toastShort(activity, baseInfo.getMsg());
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
		} else {
			ToastUtils.toastShort(activity, "您的网络不给力");
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}

	}
}

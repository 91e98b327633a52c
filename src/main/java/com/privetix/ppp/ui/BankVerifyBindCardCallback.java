package com.privetix.ppp.ui;

import android.os.Handler;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 银行验证回调
class BankVerifyBindCardCallback implements BaseInfoResultCallback {

	final BankVerifyActivity activity;

	BankVerifyBindCardCallback(BankVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		if (result != null) {
			int resultCode = AppUtils.getResultCode(result);
			if (resultCode == 0) {
				// On success the dialog stays open for 10000 ms until BankVerifyResultRunnable opens
				// the result screen. The Handler binds to the calling thread's Looper.
				new Handler().postDelayed(new BankVerifyResultRunnable(this), 10000);
			} else {
				ToastUtils.toastLong(activity, result.getMsg());
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
		} else {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			ToastUtils.toastLong(activity, "您的网络不给力");
		}
	}
}

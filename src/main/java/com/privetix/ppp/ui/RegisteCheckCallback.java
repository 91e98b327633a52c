/*
 * Handles the phone-number check before registration: with code 0, a message of "1" means the
 * number is taken and a toast says so; any other message starts the SMS countdown.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 注册核验回调
class RegisteCheckCallback implements BaseInfoResultCallback {

	final RegisteActivity activity;

	RegisteCheckCallback(RegisteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		if (result != null) {
			if (AppUtils.getResultCode(result) == 0) {
				if ("1".equals(result.getMsg())) {
					ToastUtils.toastLong(activity, "该手机号码已经被注册");
				} else {
					activity.startSmsCountdown();
				}
			}
		}
	}
}

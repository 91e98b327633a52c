/*
 * Forwards a login reply to the login screen's handler. Result code 0 is sent as message 1001 with
 * the reply; any other code is sent as 1002 with an error string.
 */
package com.privetix.ppp.ui;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks.BaseInfoDataCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class LoginResultCallback implements BaseInfoDataCallback {
	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		// The dialog is closed first, so neither outcome leaves it showing.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (AppUtils.getResultCode(baseInfo) == 0) {
			Message message = activity.handler.obtainMessage(1001);
			message.obj = baseInfo;
			activity.handler.sendMessage(message);
		} else {
			Message message = activity.handler.obtainMessage(1002);
			message.obj = "用户名或密码错误";
			activity.handler.sendMessage(message);
		}
	}
}

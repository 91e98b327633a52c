/*
 * Handles the verification step of a password change. On result code 0 it requests user info with
 * the stored user id, the user name and an empty third argument; otherwise it toasts the server
 * message. A null reply is ignored.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoActionCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class ModifyLoginPwdVerifyCallback implements BaseInfoActionCallback {
	final ModifyLoginPwdActivity activity;

	ModifyLoginPwdVerifyCallback(ModifyLoginPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				activity.requestUserInfo(
						AppUtils.getUserId(activity.getApplicationContext()),
						AppUtils.getUser(activity.getApplicationContext()), "");
			} else {
				ToastUtils.toastShort(activity, baseInfo.getMsg());
			}
		}

	}
}

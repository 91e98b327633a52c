/*
 * On result code 0 it keeps the returned user info on the activity, stores its password, shows a
 * toast and finishes. Other codes toast the server message, and a null reply toasts a network
 * message.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoReplyCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

/**
 * 修改登录密码后的回调
 * 
 */
class ModifyLoginPwdResultCallback implements BaseInfoReplyCallback {
	final ModifyLoginPwdActivity activity;

	ModifyLoginPwdResultCallback(ModifyLoginPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		// The dialog is dismissed before any branch, so it closes on success, on failure and on a
		// null reply alike.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				activity.userInfo = baseInfo.getUserInfo();
				AppUtils.setLoginPassword(activity.getApplicationContext(), activity.userInfo.getPassword(),
						false);
				/**
				 * 修改登录密码成功
				 */
				ToastUtils.toastShort(activity, "密码已修改成功");
				activity.finish();

			} else {
				/**
				 * 修改登录密码不成功
				 */
				ToastUtils.toastLong(activity, baseInfo.getMsg());
			}
		} else {
			ToastUtils.toastLong(activity, "您的网络不给力");
		}

	}
}

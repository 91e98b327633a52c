/*
 * Handles the user info reply for the recharge screen: code 0 stores the user and sends
 * verifyMsgWhat to the activity handler, while a failure or a null reply shows a toast.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoReplyCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 用户回调
class UserInfoResultCallback implements BaseInfoReplyCallback {

	final RechargeActivity activity;

	UserInfoResultCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		if (result != null) {
			int resultCode = AppUtils.getResultCode(result);
			if (resultCode == 0) {
				activity.userInfo = result.getUserInfo();
				activity.handler.sendEmptyMessage(activity.verifyMsgWhat);
			} else {
				ToastUtils.toastLong(activity, result.getMsg());
			}
		} else {
			ToastUtils.toastLong(activity, "您的网络不给力");
		}
	}

}

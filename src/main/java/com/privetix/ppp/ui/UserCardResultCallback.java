/*
 * Handles the bank card reply for the recharge screen after closing the loading dialog: code 0
 * stores the card and shows it when bound, and otherwise the user info view; code -1 also shows
 * user info, and other codes show the server message.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoUpdateCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 用户卡回调
class UserCardResultCallback implements BaseInfoUpdateCallback {

	final RechargeActivity activity;

	UserCardResultCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		int resultCode = AppUtils.getResultCode(result);
		if (resultCode == 0) {
			activity.userCardInfo = result.getUserCardInfo();
			// Binding is judged by the exact string "是"; a null card counts as unbound.
			if (activity.userCardInfo != null && "是".equals(activity.userCardInfo.getIs_binding())) {
				activity.showVerifiedCard(activity.userCardInfo);
			} else {
				activity.showUserInfo();
			}
		} else if (resultCode == -1) {
			activity.showUserInfo();
		} else {
			ToastUtils.toastShort(activity, result.getMsg());
		}
	}
}

/*
 * Handles the card reply for the withdraw screen after closing the loading dialog: a bound card
 * shows the verified layout and loads the account balance, while an unbound card or a nonzero code
 * shows the unverified layout.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoUpdateCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

// 提现用户卡回调
class WithdrawCardCallback implements BaseInfoUpdateCallback {

	final WithdrawActivity activity;

	WithdrawCardCallback(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		activity.loadingDialog.dismiss();
		// A null reply changes no layout.
		if (result != null) {
			int resultCode = AppUtils.getResultCode(result);
			if (resultCode == 0) {
				activity.userCard = result.getUserCardInfo();
				if ("是".equals(activity.userCard.getIs_binding())) {
					activity.showVerifiedLayout();
					// 获取账户信息
					activity.loadAccountInfo(AppUtils.getUserId(activity.getApplicationContext()));
				} else {
					activity.showUnverifiedLayout();
				}
			} else {
				activity.showUnverifiedLayout();
			}
		}
	}
}

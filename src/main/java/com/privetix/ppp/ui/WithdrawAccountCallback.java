/*
 * Handles the account reply for the withdraw screen: on code 0 it stores the account and, if
 * present, shows its usable balance as the yen sign, the amount, then "元".
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

// 提现账户回调
class WithdrawAccountCallback implements BaseInfoResultCallback {

	final WithdrawActivity activity;

	WithdrawAccountCallback(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		if (result != null && AppUtils.getResultCode(result) == 0) {
			activity.rmbAccount = result.getRmbAccountInfo();
			if (activity.rmbAccount != null) {
				activity.balanceText.setText("￥" + activity.rmbAccount.getUse_money() + "元");
			}
		}
	}
}

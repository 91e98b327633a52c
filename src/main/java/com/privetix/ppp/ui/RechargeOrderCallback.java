/*
 * Handles the recharge order reply: on code 0 it stores the order number on the activity and
 * enables the confirm button; otherwise it makes the amount field editable again and shows the
 * server message.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.RechargeOrderInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 下单回调
class RechargeOrderCallback implements BaseInfoResultCallback {

	final RechargeActivity activity;

	RechargeOrderCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		int resultCode = AppUtils.getResultCode(result);
		if (resultCode == 0) {
			RechargeOrderInfo rechargeOrderInfo = result.getRechargeOrderInfo();
			activity.rechargeOrderNo = rechargeOrderInfo.getOrder();

			activity.sureButton.setEnabled(true);
		} else {
			// Both focus flags are reset so the amount field takes taps and input again after a
			// failure.
			activity.verifyMoneyEdit.setFocusable(true);
			activity.verifyMoneyEdit.setFocusableInTouchMode(true);
			ToastUtils.toastLong(activity, result.getMsg());
		}
	}

}

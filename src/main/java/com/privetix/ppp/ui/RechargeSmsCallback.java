/*
 * Receives the reply to the recharge SMS code request and reads its result code through AppUtils,
 * leaving the screen unchanged whatever the code.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

// 充值短信验证码回调
class RechargeSmsCallback implements BaseInfoResultCallback {

	final RechargeActivity activity;

	RechargeSmsCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		AppUtils.getResultCode(result);
	}
}

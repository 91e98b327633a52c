/*
 * Handles the cancel-withdrawal reply: closes the loading dialog if showing, and on code 0 shows a
 * cancel-success toast and finishes the details screen; failures leave it open without a message.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

//提现撤销回调
class WithdrawCancelCallback implements BaseInfoResultCallback {
	
	final WithdrawDetailsActivity activity;
	
	WithdrawCancelCallback(WithdrawDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if ((result != null) && (AppUtils.getResultCode(result) == 0)) {
			ToastUtils.toastShort(activity, "提现申请撤销成功");
			activity.finish();
		}
	}
}

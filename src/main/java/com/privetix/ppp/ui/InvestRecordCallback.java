/*
 * Turns the invest-record reply into a handler message: what 1022 carries the page info and what
 * 1023 carries the server message, so InvestRecordHandler updates the views.
 */
package com.privetix.ppp.ui;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

// 投资记录回调
class InvestRecordCallback implements BaseInfoResultCallback {

	final UserInvestRecordActivity activity;

	InvestRecordCallback(UserInvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		// The dialog is dismissed without a showing check, so loadingDialog must be non-null here;
		// a null reply sends no message at all.
		activity.showLoading = false;
		activity.loadingDialog.dismiss();
		if (result != null) {
			int resultCode = AppUtils.getResultCode(result);
			if (resultCode == 0) {
				Message message = activity.handler.obtainMessage(1022);
				message.obj = result.getmInvestRecordPageInfo();
				activity.handler.sendMessage(message);
			} else {
				Message message = activity.handler.obtainMessage(1023);
				message.obj = result.getMsg();
				activity.handler.sendMessage(message);
			}
		}
	}
}

/*
 * Turns an investment records reply into handler messages for the records screen. Code 0 sends
 * MSG_RECORDS_LOADED with the page info, other codes send MSG_LOAD_FAILED with the server message,
 * and a null reply sends nothing.
 */
package com.privetix.ppp.ui;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class ProductRecordInvestCallback implements BaseInfoResultCallback {
	final ProductRecordActivity activity;

	ProductRecordInvestCallback(ProductRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		// showLoading and the dialog are reset on every reply, including a null one.
		activity.showLoading = false;
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				Message message = activity.handler.obtainMessage(ProductRecordActivity.MSG_RECORDS_LOADED);
				message.obj = baseInfo.getmInvestRecordPageInfo();
				activity.handler.sendMessage(message);
			} else {
				Message message = activity.handler.obtainMessage(ProductRecordActivity.MSG_LOAD_FAILED);
				message.obj = baseInfo.getMsg();
				activity.handler.sendMessage(message);
			}
		}
	}
}

/*
 * Shows the reply for the MyTYJ screen. It closes the loading dialog, passes the page info to
 * distributeRecords on result code 0, toasts the server message on other codes, and ignores a null
 * reply.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class MyTYJCallback implements BaseInfoResultCallback {
	final MyTYJActivity activity;

	MyTYJCallback(MyTYJActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				activity.distributeRecords(baseInfo.getmTYJPageInfo());
			} else {
				ToastUtils.toastLong(activity, baseInfo.getMsg());
			}
		}
	}
}

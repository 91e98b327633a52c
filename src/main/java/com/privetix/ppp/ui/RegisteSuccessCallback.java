/*
 * Closes the loading dialog if it is showing, then, only when the reply has code 0 and resultTag
 * is "register_success", shows the success toast and finishes the registration screen; other tags
 * or failures do nothing more.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 注册成功回调
class RegisteSuccessCallback implements BaseInfoResultCallback {

	private final String resultTag;
	final RegisteActivity activity;

	RegisteSuccessCallback(RegisteActivity activity, String resultTag) {
		this.activity = activity;
		this.resultTag = resultTag;
	}

	@Override
	public void back(BaseInfo result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
		if ((result != null) && (AppUtils.getResultCode(result) == 0)) {
			if ("register_success".equals(resultTag)) {
				ToastUtils.toastLong(activity, "注册成功");
				activity.finish();
			}
		}
	}
}

/*
 * Handles the registration reply: on code 0 with user info it sends the registration-success SMS
 * to the entered phone number tagged "register_success", keeping the loading dialog open; on
 * failure it closes the dialog and shows the server message.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoNotifyCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.SmsTemplate;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 注册回调
class RegisteUserCallback implements BaseInfoNotifyCallback {

	final RegisteActivity activity;

	RegisteUserCallback(RegisteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		int resultCode = AppUtils.getResultCode(result);
		if (resultCode == 0) {
			UserInfo userInfo = result.getUserInfo();
			if (userInfo != null) {
				// Only the second entry of the params array built from the user name goes into the
				// SMS.
				String[] smsParams = AppUtils.getSMSRegisteSuccessParams(userInfo.getUser_name());
				activity
						.sendSms(activity.phoneNumber, SmsTemplate.SMS_REGISTER_SUCCESS, smsParams[1], "",
								"register_success");
			}
		} else {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			ToastUtils.toastShort(activity, result.getMsg());
		}
	}
}

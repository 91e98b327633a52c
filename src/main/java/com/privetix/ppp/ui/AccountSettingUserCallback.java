/*
 * Turns a user-info reply into a handler message for the account settings screen. Only a non-null
 * reply with result code 0 gets through, and its UserInfo is posted for the activity's handler to
 * apply.
 */
package com.privetix.ppp.ui;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks.BaseInfoReplyCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.AppUtils;

class AccountSettingUserCallback implements BaseInfoReplyCallback {
	final AccountSettingActivity activity;

	AccountSettingUserCallback(AccountSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				UserInfo userInfo = baseInfo.getUserInfo();
				/**
				 * 发送消息，获得用户对应的信息
				 */
				Message message = activity.handler.obtainMessage(AccountSettingActivity.userInfoRequestCode);
				message.obj = userInfo;
				// The view update is left to the handler, which runs the message on its own
				// thread.
				activity.handler.sendMessage(message);
			}
		}

	}
}

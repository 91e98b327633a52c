/*
 * On MSG_VERIFY_RESULT, calls onVerifyResult with the stored user id and the stored user read
 * through AppUtils, plus an empty third argument; other messages are ignored.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.util.AppUtils;

//用户认证处理
class UserVerifyHandler extends Handler {
	
	final UserVerifyActivity activity;
	
	 UserVerifyHandler(UserVerifyActivity activity){
		this.activity = activity;
	}
	
	 @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case UserVerifyActivity.MSG_VERIFY_RESULT:
			activity.onVerifyResult(AppUtils.getUserId(activity), AppUtils.getUser(activity), "");
			break;
		default:
			break;
		}
	}
}

/*
 * On message 2301, submits the withdrawal for the stored user id with the amount text exactly as
 * typed in moneyEdit; other messages are ignored.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.util.AppUtils;

// 提现处理
class WithdrawHandler extends Handler {
	
	final WithdrawActivity activity;
	
	WithdrawHandler(WithdrawActivity withdrawActivity){
		this.activity = withdrawActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 2301 is sent by WithdrawSubmitCallback on a code-0 reply.
		case 2301:
			activity.withdraw(AppUtils.getUserId(activity.getApplicationContext()), activity.moneyEdit.getText().toString());
			break;
		default:
			break;
		}
	}
}

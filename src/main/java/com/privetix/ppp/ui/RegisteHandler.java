/*
 * Runs the SMS code countdown for registration: 1000 passes a TimedId whose time goes to
 * updateCountdown, and 1001 restores the button text and enables it again.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.TimedId;

// 注册处理
class RegisteHandler extends Handler {

	final RegisteActivity activity;

	RegisteHandler(RegisteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1000:
			TimedId timedId = (TimedId) msg.obj;
			long time = timedId.getTime();
			activity.updateCountdown(time);
			break;
		case 1001:
			activity.authNumButton.setText("获取验证码");
			activity.authNumButton.setEnabled(true);
			break;
		default:
			break;
		}
	}
}

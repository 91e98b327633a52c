package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.TimedId;
import com.privetix.ppp.util.AppUtils;

class RechargeHandler extends Handler {
	final RechargeActivity activity;

	RechargeHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1000:
			TimedId timedId = (TimedId) message.obj;
			long remainTime = timedId.getTime();
			// 1000 shows the countdown from the time in the TimedId. 1001 restores the
			// verification-code button.
			activity.updateCountdown(remainTime);
			break;
		case 1001:
			activity.getAuthNumButton.setText("获取验证码");
			activity.getAuthNumButton.setEnabled(true);
			break;
		case 2201:
			// 2201 requests the user's card info. 2202 requests the user info with an empty
			// last argument.
			activity.requestUserCard(
					AppUtils.getUserId(activity.getApplicationContext()),
					"易联");
			break;
		case 2202:
			activity.requestUserInfo(
					AppUtils.getUserId(activity.getApplicationContext()),
					AppUtils.getUser(activity.getApplicationContext()), "");
			break;
		}
	}
}

/*
 * Calls navigateNext on the splash activity when a message with SplashActivity.navigateMsgWhat
 * arrives; other messages are ignored.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;

// 闪屏页面处理
class SplashHandler extends Handler {

	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case SplashActivity.navigateMsgWhat:
			activity.navigateNext();
			break;
		default:
			break;
		}
	}
}

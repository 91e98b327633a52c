/*
 * Message handler for the gifts screen. Message 2604 carries a PrizeInfo payload, and every other
 * message code is ignored.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.PrizeInfo;

class MyGiftsHandler extends Handler {
	final MyGiftsActivity activity;

	MyGiftsHandler(MyGiftsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 2604:
			PrizeInfo prizeInfo = (PrizeInfo) message.obj;
			break;
		default:
			break;
		}
	}
}

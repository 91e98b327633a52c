/*
 * Turns the investment reply into a handler message. Success and failure messages carry the reply,
 * and a null reply becomes the no-response message.
 */
package com.privetix.ppp.ui;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class BidResultCallback implements Callbacks.BaseInfoCallback {
	
	final BidActivity activity;

	BidResultCallback(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info) {
		
		// Dismisses the loading dialog first, whatever the outcome, and the null check covers a
		// dialog that was never created.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		
		if (info != null) {
			if (AppUtils.getResultCode(info) == 0) {
				// Posting instead of acting here lets BidMessageHandler do the screen work on its
				// own thread.
				Message msg = activity.handler.obtainMessage(BidActivity.MSG_SUCCESS);
				msg.obj = info;
				activity.handler.sendMessage(msg);
				
			} else {
				Message msg = activity.handler.obtainMessage(BidActivity.MSG_FAILURE);
				msg.obj = info;
				activity.handler.sendMessage(msg);
			}
			
		} else {
			Message msg = activity.handler.obtainMessage(BidActivity.MSG_NO_RESPONSE);
			activity.handler.sendMessage(msg);
		}
		
	}

}

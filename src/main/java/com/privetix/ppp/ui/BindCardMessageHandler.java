/*
 * Shows bind-card results. A success message is toasted and the screen closes, while a failure
 * message is toasted and the screen stays open.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.util.ToastUtils;

class BindCardMessageHandler extends Handler {
	
	final BindCardActivity activity;

	BindCardMessageHandler(BindCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		
			// binding succeeded
			case BindCardActivity.CODE_SUCCESS :
				// Both codes require obj to be a String, because any other type fails the cast.
				String success = (String)msg.obj;
				ToastUtils.toastShort(activity, success);
				activity.finish();
				break;
				
			// binding failed
			case BindCardActivity.CODE_FAILURE :
				String error = (String)msg.obj;
				ToastUtils.toastShort(activity, error);
				break;
				
			default :
				break;
		
		}
		
	}

}

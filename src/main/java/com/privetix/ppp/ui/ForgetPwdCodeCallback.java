/*
 * Relays the send-verification-code result to the forgot-password handler, posting message 1305 on
 * success or 1306 otherwise with the BaseInfo attached; a null reply posts nothing.
 */
package com.privetix.ppp.ui;

import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;

class ForgetPwdCodeCallback implements Callbacks.BaseInfoResultCallback
{
	final ForgetPwdActivity activity;

	ForgetPwdCodeCallback(ForgetPwdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info)
	{
		if (info != null)
		{
			if (AppUtils.getResultCode(info) == 0)
			{
				// Posting to the handler moves the UI work onto the handler's looper thread
				// instead of the thread this callback runs on.
				Message message = activity.handler.obtainMessage(1305);
				message.obj = info;
				activity.handler.sendMessage(message);
			}
			else
			{
				Message message = activity.handler.obtainMessage(1306);
				message.obj = info;
				activity.handler.sendMessage(message);
			}
		}
	}
}

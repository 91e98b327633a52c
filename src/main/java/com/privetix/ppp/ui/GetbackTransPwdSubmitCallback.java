/*
 * Turns the reset-password reply into handler messages: MSG_RESET_SUCCESS on code 0,
 * MSG_RESET_FAIL carrying the BaseInfo for any other code, and MSG_NETWORK_ERROR when the reply is
 * null.
 */
package com.privetix.ppp.ui;

import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;

class GetbackTransPwdSubmitCallback implements Callbacks.BaseInfoActionCallback
{
	final GetbackTransPwdActivity activity;

	GetbackTransPwdSubmitCallback(GetbackTransPwdActivity activity)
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
				Message message = activity.handler.obtainMessage(GetbackTransPwdActivity.MSG_RESET_SUCCESS);
				// No payload is attached, because the success case only toasts and finishes.
				activity.handler.sendMessage(message);
			}
			else
			{
				Message message = activity.handler.obtainMessage(GetbackTransPwdActivity.MSG_RESET_FAIL);
				message.obj = info;
				activity.handler.sendMessage(message);
			}
		}
		else
		{
			// A null reply is treated as a network failure, so the user sees a generic message
			// rather than a server error.
			Message message = activity.handler.obtainMessage(GetbackTransPwdActivity.MSG_NETWORK_ERROR);
			activity.handler.sendMessage(message);
		}
	}
}

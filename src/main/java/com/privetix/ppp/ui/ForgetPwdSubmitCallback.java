/*
 * Handles the reply to a forgot-password submit. It first dismisses the activity's loading dialog
 * if it is showing. It then posts exactly one message to the activity's handler: 1302 when the
 * result code is 0, 1304 carrying the result when the code is anything else, and 1303 when no
 * result came back at all.
 */
package com.privetix.ppp.ui;

import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;

class ForgetPwdSubmitCallback implements Callbacks.BaseInfoActionCallback
{
	final ForgetPwdActivity activity;

	ForgetPwdSubmitCallback(ForgetPwdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info)
	{
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.dismiss();
		}
		if (info != null)
		{
			if (AppUtils.getResultCode(info) == 0)
			{
				// 下一步
				Message message = activity.handler.obtainMessage(1302);
				activity.handler.sendMessage(message);
			}
			else
			{
				Message message = activity.handler.obtainMessage(1304);
				// The BaseInfo rides in obj, so the 1304 handler receives the failed result
				// itself.
				message.obj = info;
				activity.handler.sendMessage(message);
			}
		}
		else
		{
			Message message = activity.handler.obtainMessage(1303);
			activity.handler.sendMessage(message);
		}
	}
}

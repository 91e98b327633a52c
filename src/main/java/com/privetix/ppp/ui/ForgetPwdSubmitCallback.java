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
	public void back(BaseInfo obj)
	{
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.dismiss();
		}
		if (obj != null)
		{
			if (AppUtils.getResultCode(obj) == 0)
			{
				// 下一步
				Message message = activity.handler.obtainMessage(1302);
				activity.handler.sendMessage(message);
			}
			else
			{
				Message message = activity.handler.obtainMessage(1304);
				message.obj = obj;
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

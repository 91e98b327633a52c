/*
 * Reloads the funds data with the stored user id when message 2501 arrives; it ignores all other
 * message codes.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.util.AppUtils;

class FundsDetailsHandler extends Handler
{
	final FundsDetailsActivity activity;

	FundsDetailsHandler(FundsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 2501:
				activity.loadData(AppUtils.getUserId(activity.getApplicationContext()));
				break;
		}
	}
}

/*
 * Handles the account totals reply for the funds details screen: it hides the loading dialog, and
 * on result code 0 stores the AccountTotalInfo and calls updateTotalMoney to refresh the shown
 * amounts.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;

class FundsDetailsCallback implements Callbacks.BaseInfoResultCallback
{
	final FundsDetailsActivity activity;

	FundsDetailsCallback(FundsDetailsActivity activity)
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
				activity.accountTotalInfo = info.getAccountTotalInfo();
				activity.updateTotalMoney();
			}
			else
			{
				// Repeats the dismissal above; the isShowing guard makes this second call do
				// nothing once the dialog is already closed.
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
				{
					activity.loadingDialog.dismiss();
				}
			}
		}
		else
		{
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			{
				activity.loadingDialog.dismiss();
			}
		}
	}
}

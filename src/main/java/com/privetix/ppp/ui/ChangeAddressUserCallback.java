/*
 * Handles the user lookup on the change-address screen: it hides the loading dialog, and on a
 * non-null reply with result code 0 passes its UserInfo to updateUserInfo; any other reply is
 * ignored.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;

class ChangeAddressUserCallback implements Callbacks.BaseInfoReplyCallback
{
	final ChangeAddressActivity activity;

	ChangeAddressUserCallback(ChangeAddressActivity activity)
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
		if (info != null && AppUtils.getResultCode(info) == 0)
		{
			activity.updateUserInfo(info.getUserInfo());
		}
	}
}

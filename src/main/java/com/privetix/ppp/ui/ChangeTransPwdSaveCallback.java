/*
 * Handles the reply to submitting a new transaction password: code 0 toasts success and finishes
 * the activity, other codes toast the server message, and a null reply only hides the loading
 * dialog.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class ChangeTransPwdSaveCallback implements Callbacks.BaseInfoActionCallback
{
	final ChangeTransPwdActivity activity;

	ChangeTransPwdSaveCallback(ChangeTransPwdActivity activity)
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
				ToastUtils.toastShort(activity, "交易密码已修改成功");
				activity.finish();
			}
			else
			{
				ToastUtils.toastShort(activity, info.getMsg());
			}
		}
	}
}

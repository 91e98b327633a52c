/*
 * Handles the account lookup in the forgot-password flow: result code 0 with a UserInfo stores it
 * and moves to step 2, and any other outcome toasts that the phone number does not exist.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class ForgetPwdUserCallback implements Callbacks.BaseInfoReplyCallback
{
	final ForgetPwdActivity activity;

	ForgetPwdUserCallback(ForgetPwdActivity activity)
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
		// Unlike the sibling callbacks, info is not null-checked first, so how a null reply is
		// handled depends on getResultCode.
		if (AppUtils.getResultCode(info) == 0)
		{
			UserInfo userInfo = info.getUserInfo();
			if (userInfo != null)
			{
				activity.userInfo = userInfo;
				activity.goToStep(2);
			}
			else
			{
				ToastUtils.toastShort(activity, "手机号码不存在");
			}
		}
		else
		{
			ToastUtils.toastShort(activity, "手机号码不存在");
		}
	}
}

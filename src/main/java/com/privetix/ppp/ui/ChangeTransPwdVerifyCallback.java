/*
 * Checks the current transaction password before changing it. It fetches the user, compares the
 * entered old password with the stored deal password, and submits the new one only on a match.
 * Every failing path (mismatch, error code, null reply) dismisses the loading dialog and toasts a
 * reason, while the match path leaves the dialog showing for the submit request.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class ChangeTransPwdVerifyCallback implements Callbacks.BaseInfoReplyCallback
{
	final ChangeTransPwdActivity activity;
	/**
	 * Old password exactly as entered, compared without change against the fetched deal_pwd.
	 */
	private final String dealPassword;
	/**
	 * Held until verification succeeds, then passed to submitNewPassword.
	 */
	private final String newPassword;

	ChangeTransPwdVerifyCallback(ChangeTransPwdActivity activity, String dealPassword, String newPassword)
	{
		this.activity = activity;
		this.dealPassword = dealPassword;
		this.newPassword = newPassword;
	}

	@Override
	public void back(BaseInfo info)
	{
		if (info != null)
		{
			if (AppUtils.getResultCode(info) == 0)
			{
				activity.userInfo = info.getUserInfo();
				// equals is called on the entered password, so a null stored deal_pwd counts as a
				// mismatch.
				if (dealPassword.equals(activity.userInfo.getDeal_pwd()))
				{
					activity.submitNewPassword(AppUtils.getUserId(activity.getApplicationContext()), newPassword, AppUtils.getUser(activity.getApplicationContext()));
				}
				else
				{
					if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
					{
						activity.loadingDialog.dismiss();
					}
					ToastUtils.toastShort(activity, "原始密码输入错误");
				}
			}
			else
			{
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
				{
					activity.loadingDialog.dismiss();
				}
				ToastUtils.toastShort(activity, info.getMsg());
			}
		}
		else
		{
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			{
				activity.loadingDialog.dismiss();
			}
			ToastUtils.toastShort(activity, "网络异常");
		}
	}
}

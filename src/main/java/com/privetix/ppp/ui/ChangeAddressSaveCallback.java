/*
 * Handles the save-address reply: it dismisses the dialog, then on result code 0 toasts success
 * and closes the screen, otherwise toasts the server message.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class ChangeAddressSaveCallback implements Callbacks.BaseInfoResultCallback
{
	final ChangeAddressActivity activity;

	ChangeAddressSaveCallback(ChangeAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info)
	{
		// Called without a null guard and before the reply check, so loadingDialog must exist
		// here; a null reply then ends with no message.
		activity.loadingDialog.dismiss();
		if (info != null)
		{
			if (AppUtils.getResultCode(info) == 0)
			{
				ToastUtils.toastLong(activity, "修改成功");
				activity.finish();
			}
			else
			{
				ToastUtils.toastLong(activity, info.getMsg());
			}
		}
	}
}

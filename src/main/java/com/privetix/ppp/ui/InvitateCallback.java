/*
 * Handles the invitation page reply: it hides the loading dialog, and on result code 0 stores the
 * extension page info and shows the size of its user list followed by 位, so five users show as 5位.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;

class InvitateCallback implements Callbacks.BaseInfoResultCallback
{
	final InvitateActivity activity;

	InvitateCallback(InvitateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info)
	{
		activity.loadingDialog.dismiss();
		if (AppUtils.getResultCode(info) == 0)
		{
			activity.extensionPageInfo = info.getExtensionPageInfo();
			// The count changes only when both the page info and its user list exist; otherwise
			// the previous text stays.
			if (activity.extensionPageInfo != null && activity.extensionPageInfo.getUserInfoList() != null)
			{
				activity.userCountText.setText(new StringBuilder().append(activity.extensionPageInfo.getUserInfoList().size()).append("位").toString());
			}
		}
	}
}

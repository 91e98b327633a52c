/*
 * Handles messages posted to the account settings screen: a user-info message stores the carried
 * UserInfo on the activity and, when it is present, shows the masked real name and ID number.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.ToastUtils;

class AccountSettingHandler extends Handler
{
	final AccountSettingActivity activity;

	AccountSettingHandler(AccountSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case AccountSettingActivity.userInfoRequestCode:
				// Stored even when null, so a null payload clears the activity's previous userInfo
				// and leaves the text views unchanged.
				activity.userInfo = (UserInfo) msg.obj;
				if (activity.userInfo != null)
				{
					activity.realNameText.setText(ToastUtils.hidRealName(activity.userInfo.getReal_name()));
					activity.idNumberText.setText(ToastUtils.hidIdNumber(activity.userInfo.getId_number()));
				}
				break;
		}
	}
}

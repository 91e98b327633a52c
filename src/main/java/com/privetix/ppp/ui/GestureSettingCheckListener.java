/*
 * Guards the gesture-lock switch: a user toggle is reverted and the password dialog opens instead,
 * while a toggle made with gesturePwdSet true goes through.
 */
package com.privetix.ppp.ui;

import android.widget.CompoundButton;

class GestureSettingCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final GestureSettingActivity activity;

	GestureSettingCheckListener(GestureSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			if (!activity.gesturePwdSet)
			{
				buttonView.setChecked(false);
				activity.showPwdDialog(isChecked);
			}
		}
		else
		{
			if (!activity.gesturePwdSet)
			{ // 取消开启手势密码
				buttonView.setChecked(true);
				activity.showPwdDialog(isChecked);
			}
		}
		// A one-shot flag: it is cleared after every change, so it exempts only the next toggle.
		activity.gesturePwdSet = false;
	}
}

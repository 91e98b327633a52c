/*
 * Logs the user out from the gesture verification dialog: it clears the stored user, password, id,
 * name and gesture settings, then opens LoginActivity with a FLAG extra that names this screen and
 * closes this screen.
 */
package com.privetix.ppp.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.privetix.ppp.util.AppUtils;

class GestureVerifyLogoutListener implements DialogInterface.OnClickListener
{
	final GestureVerifyActivity activity;

	GestureVerifyLogoutListener(GestureVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// 返回重新登陆
		// 清除用户信息
		AppUtils.setUser(activity, "");
		AppUtils.setLoginPassword(activity, "", true);
		AppUtils.setUserId(activity, "");
		AppUtils.setUserName(activity, "");
		AppUtils.setGesturePwd(activity, "");
		AppUtils.setGesturePwdFlag(activity, false);
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("FLAG", "from_gesture_verify_activity");
		activity.startActivity(intent);
		// Finishing after the login screen starts removes this screen from the back stack.
		activity.finish();
	}
}

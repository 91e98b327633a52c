/*
 * Applies login results on the login screen. Message 1001 stores the phone number, password, user
 * id and user name, opens a follow-up screen chosen by flag, and finishes; message 1002 shows a
 * wrong-credentials toast.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
		case 1001:
			BaseInfo baseInfo = (BaseInfo) message.obj;
			if (baseInfo != null) {
				UserInfo userInfo = baseInfo.getUserInfo();
				// Credentials are stored only when the reply carries user info, yet the screen
				// still finishes below.
				if (userInfo != null) {
					AppUtils.setUser(activity, activity.phoneNumber);
					AppUtils.setLoginPassword(activity, activity.password,
							true);
					AppUtils.setUserId(activity, userInfo.getId());
					AppUtils.setUserName(activity, userInfo.getUser_name());
				}
			}

			// The two flag values differ, so at most one follow-up activity starts; any other
			// flag, or null, just closes login.
			if (activity.flag != null
					&& "from_gesture_verify_activity".equals(activity.flag)) {
				Intent intent = new Intent(activity, MainFragmentActivity.class);
				activity.startActivity(intent);
			}

			if (activity.flag != null
					&& "from_mainfragment_activity_shared".equals(activity.flag)) {
				Intent intent = new Intent(activity, InvitateActivity.class);
				activity.startActivity(intent);
			}

			activity.finish();
			break;
		case 1002:
			ToastUtils.toastShort(activity, "用户名或密码错误");
			break;
		default:
			break;
		}
	}
}

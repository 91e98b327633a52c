/*
 * Handles the login reply. It always dismisses the activity's loading dialog first. On code 0 it
 * opens GestureEditActivity and, after 200 ms, posts the reply to UserHandler as 1001; any other
 * code sends 1002 with a wrong-credentials message.
 */
package com.privetix.ppp.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.callback.Callbacks.BaseInfoDataCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.ui.GestureEditActivity;
import com.privetix.ppp.util.AppUtils;

class UserLoginCallback implements BaseInfoDataCallback {
	final UserFragment fragment;

	UserLoginCallback(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		fragment.activity.loadingDialog.dismiss();
		if (AppUtils.getResultCode(baseInfo) == 0) {
			Intent intent = new Intent(fragment.activity, GestureEditActivity.class);
			fragment.startActivity(intent);
			new Handler().postDelayed(new UserLoginDelayTask(this, baseInfo), 200L);
		} else {
			Message msg = fragment.handler.obtainMessage(1002);
			msg.obj = "用户名或密码错误";
			fragment.handler.sendMessage(msg);
		}
	}
}

/*
 * Forwards a fetched user's info to UserHandler as message 1004, but only when the result is
 * non-null with code 0. Other results send nothing, so the handler sees only successful lookups.
 */
package com.privetix.ppp.fragment;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks.BaseInfoReplyCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.AppUtils;

class UserInfoCallback implements BaseInfoReplyCallback {
	final UserFragment fragment;

	UserInfoCallback(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				UserInfo info = baseInfo.getUserInfo();
				Message msg = fragment.handler.obtainMessage(1004);
				msg.obj = info;
				fragment.handler.sendMessage(msg);
			}
		}
	}
}

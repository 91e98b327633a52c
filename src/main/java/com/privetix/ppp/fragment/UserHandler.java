/*
 * Main-thread handler for UserFragment, driven by four message codes. 1001 finishes a login by
 * saving the credentials and loading the user's data, 1002 shows a wrong-credentials toast, 1003
 * logs in again with the stored user id, and 1004 applies fetched user info. Both 1001 and 1004
 * end by showing the account layout and hiding the login layout.
 */
package com.privetix.ppp.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class UserHandler extends Handler {
	final UserFragment fragment;

	UserHandler(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1001:
			BaseInfo baseInfo = (BaseInfo) msg.obj;
			if (baseInfo != null) {
				UserInfo userInfo = baseInfo.getUserInfo();
				if (userInfo != null) {
					// Saves the name and password the user typed, plus the id and name taken from
					// the reply.
					AppUtils.setUser(fragment.activity, fragment.userName);
					AppUtils.setLoginPassword(fragment.activity, fragment.password, true);
					AppUtils.setUserId(fragment.activity, userInfo.getId());
					AppUtils.setUserName(fragment.activity, userInfo.getUser_name());

					fragment.greetingText.setText("您好！" + userInfo.getUser_name());

					UserFragment.loadUserInfo(fragment, userInfo.getId());

					fragment.loadAccountInfo(userInfo.getId());
					fragment.loadBalance(userInfo.getId());
				}

			}
			// The layout switch happens even when the reply or its user info is null.
			fragment.titleText.setText("我的账户");
			fragment.accountLayout.setVisibility(View.VISIBLE);
			fragment.loginLayout.setVisibility(View.GONE);
			break;
		case 1002:
			ToastUtils.toastShort(fragment.activity, "用户名或密码错误");
			break;
		case 1003:
			// Runs login again with the saved user id and the fragment's current userName.
			fragment.login(AppUtils.getUserId(fragment.activity), fragment.userName);
			break;
		case 1004:
			fragment.userInfo = (UserInfo) msg.obj;
			@SuppressWarnings("unused")
			String hfUserId = fragment.userInfo.getHf_user_id();
			fragment.titleText.setText("我的账户");
			fragment.accountLayout.setVisibility(View.VISIBLE);
			fragment.loginLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}

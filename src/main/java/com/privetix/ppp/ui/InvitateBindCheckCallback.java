/*
 * Handles a card-binding status reply for the invitation screen. Every non-null reply triggers a
 * user data request and, 300 ms later, one of three refresh tasks; a null reply does nothing.
 */
package com.privetix.ppp.ui;

import android.os.Handler;

import com.privetix.ppp.callback.Callbacks.BaseInfoUpdateCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserCardInfo;
import com.privetix.ppp.util.AppUtils;

/**
 * 验证用户的绑定状态
 * 
 */
class InvitateBindCheckCallback implements BaseInfoUpdateCallback {
	final InvitateActivity activity;

	InvitateBindCheckCallback(InvitateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (baseInfo != null) {
			/**
			 * result值为0表示请求成功，其它则为请求失败
			 */
			if (AppUtils.getResultCode(baseInfo) == 0) {
				UserCardInfo userCardInfo = baseInfo.getUserCardInfo();
				// 如果绑卡，跳转到分享界面
				if (userCardInfo != null
						&& "是".equals(userCardInfo.getIs_binding())) {
					activity.requestUserData(AppUtils.getUserId(activity
							.getApplicationContext()));
					// This delayed task requests user info with true; the other two branches pass
					// false.
					new Handler().postDelayed(new InvitateRefreshWithBindTask(this), 300L);
				}
				// 否则跳转到绑卡界面
				else {
					activity.requestUserData(AppUtils.getUserId(activity
							.getApplicationContext()));
					new Handler().postDelayed(new InvitateRefreshTask(this), 300L);
				}
			} else {
				activity.requestUserData(AppUtils.getUserId(activity.getApplicationContext()));
				new Handler().postDelayed(new InvitateRefreshFallbackTask(this), 300L);
			}
		}
	}
}

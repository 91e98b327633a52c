/*
 * Handles the user-info reply on the bind-card screen. It hides the loading dialog and reveals the
 * main layout, then picks the verified layout only when the reply succeeds and carries both a real
 * name and an ID number.
 */
package com.privetix.ppp.ui;

import android.view.View;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class BindCardUserInfoCallback implements Callbacks.BaseInfoReplyCallback {
	
	final BindCardActivity activity;

	BindCardUserInfoCallback(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info) {
		
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		// The main layout becomes visible on every path, including a null reply.
		activity.mainLayout.setVisibility(View.VISIBLE);
		
		if (info != null) {
			if (AppUtils.getResultCode(info) == 0) {
				
				activity.userInfo = info.getUserInfo();
				
				// Both values must be non-null and non-empty, so a user with a name but an empty
				// ID number gets the unverified layout.
				if (activity.userInfo.getReal_name() != null && !"".equals(activity.userInfo.getReal_name())
						&& activity.userInfo.getId_number() != null && !"".equals(activity.userInfo.getId_number())) {
					activity.showVerifiedLayout(info.getUserInfo());
				} else {
					activity.showUnverifiedLayout();
				}
			} else {
				activity.showUnverifiedLayout();
			}
		} else {
			activity.showUnverifiedLayout();
		}
		
	}

}

/*
 * Decides from a version-check reply whether to prompt for an update. The dialog opens only when
 * the reply is non-null and its do_update field is exactly the string "true".
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.AppInfoCallback;
import com.privetix.ppp.entity.AppInfo;

/**
 * 更新状态及相关操作
 * 
 */
class AppUpdateCallback implements AppInfoCallback {
	final MainFragmentActivity activity;

	AppUpdateCallback(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(AppInfo appInfo) {
		if (appInfo != null) {
			if ("true".equals(appInfo.getDo_update())) {
				activity.showUpdateDialog(appInfo);
			}
		}
	}
}

/*
 * Runnable that starts a version check by passing the client version, read through ToastUtils, to
 * the activity's checkVersion.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.util.ToastUtils;

/**
 * 定义处理检测版本的方法
 * 
 */
class CheckVersionTask implements Runnable {
	final MainFragmentActivity activity;

	CheckVersionTask(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkVersion(ToastUtils.getClientVersion(activity));
	}
}

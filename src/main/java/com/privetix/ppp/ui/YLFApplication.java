/*
 * Application subclass that, in onCreate, stores itself in a static field and points ApiUrls at
 * the server address in the server_url string resource. Both are therefore in place before any
 * activity runs.
 */
package com.privetix.ppp.ui;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;

import com.privetix.app.R;
import com.privetix.ppp.util.ApiUrls;

/**
 * 应用入口
 */
public class YLFApplication extends Application {

	private static YLFApplication application;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		ApiUrls.getInstance().setBaseUrl(getString(R.string.server_url));
	}

	public static YLFApplication getApplication() {
		return application;
	}

	/**
	 * 关闭登记表中除主界面外的所有页面
	 */
	public void finishAllActivityExceptMain() {
		// The registry list is copied first, so the loop never walks the live collection while
		// activities are being finished.
		for (Activity activity : new ArrayList<Activity>(ActivityManager.getActivities())) {
			if (!(activity instanceof MainFragmentActivity)) {
				activity.finish();
			}
		}
	}
}

/*
 * Holds a process-wide static list of activities that callers add and remove, and returns the
 * first MainFragmentActivity in it, or null if none is listed.
 */
package com.privetix.ppp.ui;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

/**
 * 页面登记表：记录打开的页面，供其它页面找到主界面
 */
public class ActivityManager {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		// Removes only the first match if an activity was added twice.
		activities.remove(activity);
	}

	public static MainFragmentActivity getMainFragmentActivity() {
		for (Activity activity : activities) {
			if (activity instanceof MainFragmentActivity) {
				return (MainFragmentActivity) activity;
			}
		}
		return null;
	}

	static List<Activity> getActivities() {
		return activities;
	}
}

/*
 * Page-tracking hooks that only write debug log lines through Logger. The resume and pause methods
 * log the activity's simple class name, and the page start and page end methods log the label they
 * are given.
 */
package com.privetix.ppp.util;

import android.app.Activity;

/**
 * 页面统计：记录页面的显示和离开
 */
public class StatisticsUtil {

	public static void statisticsResume(Activity activity) {
		Logger.d("statistics", "resume " + activity.getClass().getSimpleName());
	}

	public static void statisticsPause(Activity activity) {
		Logger.d("statistics", "pause " + activity.getClass().getSimpleName());
	}

	public static void statisticsOnPageStart(String page) {
		Logger.d("statistics", "page start " + page);
	}

	public static void statisticsOnPageEnd(String page) {
		Logger.d("statistics", "page end " + page);
	}
}

/*
 * Base for the app's activities. onCreate stores the YLFApplication instance and reports an app
 * start to the Umeng push agent. onResume and onPause report page visits through StatisticsUtil.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.message.PushAgent;
import com.privetix.ppp.util.StatisticsUtil;

/**
 * 所有页面的基类
 *
 */
public class BaseActivity extends FragmentActivity {
	
	protected YLFApplication application;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses call super.onCreate first, so application is set before their own setup runs.
		application = YLFApplication.getApplication();
		
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
	    mPushAgent.onAppStart();
	}
	
	/**
	 * 页面统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtil.statisticsResume(this);
		
		
	}


	/**
	 * 页面统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtil.statisticsPause(this);
		
	}
}

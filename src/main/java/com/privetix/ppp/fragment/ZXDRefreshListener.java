/*
 * Turns pull gestures into page requests. Pull-down resets pageIndex to 0 and requests
 * immediately, while pull-up increments it and requests through ZXDLoadMoreTask.
 */
package com.privetix.ppp.fragment;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ZXDRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ZXDFragment fragment;

	ZXDRefreshListener(ZXDFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex = 0;
		fragment.handler.sendEmptyMessage(fragment.REQUEST_PRODUCT_LIST_WHAT);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// loading more
		fragment.pageIndex++;
		// For example, at pageIndex 0 a pull-up sets it to 1, and one second later page 1 is
		// requested and appended.
		new Handler().postDelayed(new ZXDLoadMoreTask(this), 1000);
	}
}

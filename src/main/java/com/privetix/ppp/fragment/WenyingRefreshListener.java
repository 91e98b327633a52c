/*
 * Links pull gestures to paging. Pull-down resets pageIndex to 0 and sends 1800 immediately, while
 * pull-up increments pageIndex and defers the request.
 */
package com.privetix.ppp.fragment;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WenyingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final WenyingFragment fragment;

	WenyingRefreshListener(WenyingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex = 0;
		fragment.handler.sendEmptyMessage(1800);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// loading more
		fragment.pageIndex++;
		// For example, if pageIndex is 1, a pull-up makes it 2 now, and WenyingLoadMoreTask
		// requests page 2 a second later.
		new Handler().postDelayed(new WenyingLoadMoreTask(this), 1000);
	}
}

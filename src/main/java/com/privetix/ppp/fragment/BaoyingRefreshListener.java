/*
 * Turns the list's pull gestures into page requests. Pulling down resets pageNo to 0 and requests
 * at once, while pulling up advances pageNo and requests through BaoyingLoadMoreTask.
 */
package com.privetix.ppp.fragment;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BaoyingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final BaoyingFragment fragment;

	BaoyingRefreshListener(BaoyingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageNo = 0;
		fragment.handler.sendEmptyMessage(1900);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// loading more
		fragment.pageNo++;
		// For example, from page 0 a pull-up sets pageNo to 1 now, and one second later the task
		// sends 1900 for page 1.
		new Handler().postDelayed(new BaoyingLoadMoreTask(this), 1000);
	}
}

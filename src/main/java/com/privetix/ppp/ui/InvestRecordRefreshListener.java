/*
 * On pull-to-refresh, waits 1000 ms on the refresh layout's queue and then runs
 * InvestRecordRefreshTask to reload the records.
 */
package com.privetix.ppp.ui;

import android.support.v4.widget.SwipeRefreshLayout;

// 投资记录下拉定义
class InvestRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final UserInvestRecordActivity activity;

	InvestRecordRefreshListener(UserInvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.postDelayed(new InvestRecordRefreshTask(this), 1000);
	}

}

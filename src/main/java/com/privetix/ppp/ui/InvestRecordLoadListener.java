/*
 * On load-more, raises the page offset by one and, 1500 ms later, runs InvestRecordLoadTask to
 * request records again.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.widget.RefreshLayout;

// 投资记录加载定义
class InvestRecordLoadListener implements RefreshLayout.OnLoadListener {

	final UserInvestRecordActivity activity;

	InvestRecordLoadListener(UserInvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.offset++;
		activity.refreshLayout.postDelayed(new InvestRecordLoadTask(this), 1500);
	}

}

/*
 * Pull-to-refresh listener that posts a ProductRecordRefreshTask on the refresh layout to run one
 * second after the gesture.
 */
package com.privetix.ppp.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ProductRecordActivity activity;

	ProductRecordRefreshListener(ProductRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.postDelayed(new ProductRecordRefreshTask(this), 1000L);
	}
}

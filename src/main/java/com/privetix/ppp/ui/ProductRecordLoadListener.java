/*
 * Load-more listener that advances the activity's page number at once and posts a
 * ProductRecordLoadTask to run 1.5 seconds later.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.widget.RefreshLayout;

class ProductRecordLoadListener implements RefreshLayout.OnLoadListener {
	final ProductRecordActivity activity;

	ProductRecordLoadListener(ProductRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.pageNumber++;
		activity.refreshLayout.postDelayed(new ProductRecordLoadTask(this), 1500L);
	}
}

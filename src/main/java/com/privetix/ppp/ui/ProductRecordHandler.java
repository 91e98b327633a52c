/*
 * Drives the product investment records screen from messages. A load request fetches records, a
 * loaded reply fills or extends the shared records list and shows it, and a failure may switch to
 * the empty view. The activity's hasMore and loadingMore flags decide between replacing and
 * appending.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privetix.ppp.entity.InvestRecordPageInfo;

class ProductRecordHandler extends Handler {
	final ProductRecordActivity activity;

	ProductRecordHandler(ProductRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		// Loads records for the current product and query text. It does nothing until
		// productInfo is set.
		case ProductRecordActivity.MSG_LOAD_RECORDS:
			if (activity.productInfo != null) {
				activity.loadRecords("", activity.productInfo.getId(), activity.queryText, "1");
			}
			break;
		case ProductRecordActivity.MSG_RECORDS_LOADED:
			activity.refreshLayout.setVisibility(View.VISIBLE);
			activity.noDataLayout.setVisibility(View.GONE);
			InvestRecordPageInfo investRecordPageInfo = (InvestRecordPageInfo) message.obj;
			// With hasMore set, the list is replaced by the new page; with only loadingMore set,
			// the page is appended; with neither set, the old list is shown unchanged.
			if (activity.hasMore) {
				activity.records.clear();
				activity.records.addAll(investRecordPageInfo.getInvestRecordList());
			} else if (activity.loadingMore) {
				activity.records.addAll(investRecordPageInfo.getInvestRecordList());
			}
			activity.showRecords(activity.records);
			break;
		case ProductRecordActivity.MSG_LOAD_FAILED:
			// 如果是上拉加载更多，则不要更改界面
			if (activity.hasMore) {
				activity.refreshLayout.setVisibility(View.GONE);
				activity.noDataLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}

package com.privetix.ppp.ui;

class ProductRecordRefreshTask implements Runnable {
	final ProductRecordRefreshListener listener;

	ProductRecordRefreshTask(ProductRecordRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Resets to page 0 and sets the flags before sending MSG_LOAD_RECORDS, because the handler
		// reads them when the reply arrives.
		listener.activity.pageNumber = 0;
		listener.activity.setLoadFlags(true, false);
		listener.activity.handler.sendEmptyMessage(ProductRecordActivity.MSG_LOAD_RECORDS);
		listener.activity.refreshLayout.setRefreshing(false);
	}
}

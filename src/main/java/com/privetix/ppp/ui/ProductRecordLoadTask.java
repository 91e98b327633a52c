package com.privetix.ppp.ui;

class ProductRecordLoadTask implements Runnable {
	final ProductRecordLoadListener listener;

	ProductRecordLoadTask(ProductRecordLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Sets the flags before sending MSG_LOAD_RECORDS. The page number was already advanced.
		listener.activity.setLoadFlags(false, true);
		listener.activity.handler.sendEmptyMessage(ProductRecordActivity.MSG_LOAD_RECORDS);
		listener.activity.refreshLayout.setLoading(false);
	}
}

package com.privetix.ppp.ui;

class ProductRecordLoadTask implements Runnable {
	final ProductRecordLoadListener listener;

	ProductRecordLoadTask(ProductRecordLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Sets the flags before sending 1021. The page number was already advanced.
		listener.activity.setLoadFlags(false, true);
		listener.activity.handler.sendEmptyMessage(1021);
		listener.activity.refreshLayout.setLoading(false);
	}
}

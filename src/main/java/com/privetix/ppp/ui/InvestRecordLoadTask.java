/*
 * Sets paging state with false, true, sends message 1021 so the handler requests records, then
 * hides the load-more indicator.
 */
package com.privetix.ppp.ui;

// 投资记录加载任务
class InvestRecordLoadTask implements Runnable {

	final InvestRecordLoadListener listener;

	InvestRecordLoadTask(InvestRecordLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.setPagingState(false, true);
		listener.activity.handler.sendEmptyMessage(1021);
		listener.activity.refreshLayout.setLoading(false); // 关闭加载
	}
}

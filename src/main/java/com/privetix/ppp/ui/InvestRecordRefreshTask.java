/*
 * Resets offset to 0, sets paging state with true, false, sends message 1021 to reload records and
 * then stops the refresh spinner.
 */
package com.privetix.ppp.ui;

// 投资记录下拉任务
class InvestRecordRefreshTask implements Runnable {

	final InvestRecordRefreshListener listener;

	InvestRecordRefreshTask(InvestRecordRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.offset = 0;
		listener.activity.setPagingState(true, false);
		listener.activity.handler.sendEmptyMessage(1021);
		listener.activity.refreshLayout.setRefreshing(false); // 关闭刷新
	}
}

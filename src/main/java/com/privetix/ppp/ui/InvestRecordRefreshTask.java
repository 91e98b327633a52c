package com.privetix.ppp.ui;

// 投资记录下拉任务
class InvestRecordRefreshTask implements Runnable {

	final InvestRecordRefreshListener task;

	InvestRecordRefreshTask(InvestRecordRefreshListener task) {
		this.task = task;
	}

	@Override
	public void run() {
		// offset returns to the first page and the refresh paging state is set before the request.
		task.activity.offset = 0;
		task.activity.setPagingState(true, false);
		task.activity.handler.sendEmptyMessage(1021);
		task.activity.refreshLayout.setRefreshing(false); // 关闭刷新
	}
}

package com.privetix.ppp.ui;

// 投资记录加载任务
class InvestRecordLoadTask implements Runnable {

	final InvestRecordLoadListener task;

	InvestRecordLoadTask(InvestRecordLoadListener task) {
		this.task = task;
	}

	@Override
	public void run() {
		// The load-more paging state is set before message 1021 triggers the request.
		task.activity.setPagingState(false, true);
		task.activity.handler.sendEmptyMessage(1021);
		task.activity.refreshLayout.setLoading(false); // 关闭加载
	}
}

/*
 * Runs one second after a pull-up: it sets loadingMore so the result is appended, then requests
 * the page with 1800.
 */
package com.privetix.ppp.fragment;

class WenyingLoadMoreTask implements Runnable {
	final WenyingRefreshListener refreshListener;

	WenyingLoadMoreTask(WenyingRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void run() {
		refreshListener.fragment.loadingMore = true;
		refreshListener.fragment.handler.sendEmptyMessage(1800);
	}
}

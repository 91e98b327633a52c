/*
 * Runs after the pull-up delay. It marks the fragment as loading more so the result is appended,
 * then sends REQUEST_PRODUCT_LIST_WHAT.
 */
package com.privetix.ppp.fragment;

class ZXDLoadMoreTask implements Runnable {
	final ZXDRefreshListener refreshListener;

	ZXDLoadMoreTask(ZXDRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void run() {
		refreshListener.fragment.loadingMore = true;
		refreshListener.fragment.handler.sendEmptyMessage(refreshListener.fragment.REQUEST_PRODUCT_LIST_WHAT);
	}
}

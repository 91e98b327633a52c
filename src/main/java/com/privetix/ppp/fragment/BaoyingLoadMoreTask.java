/*
 * Runs after the pull-up delay: it sets loading so the next result is appended, then sends 1900 to
 * request the page.
 */
package com.privetix.ppp.fragment;

class BaoyingLoadMoreTask implements Runnable {
	final BaoyingRefreshListener refreshListener;

	BaoyingLoadMoreTask(BaoyingRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void run() {
		refreshListener.fragment.loading = true;
		refreshListener.fragment.handler.sendEmptyMessage(1900);
	}
}

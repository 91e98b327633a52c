/*
 * Runs after the pull-up delay: it sets loading so the next 1901 appends instead of replacing,
 * then posts 1900.
 */
package com.privetix.ppp.fragment;

class SuyingLoadMoreTask implements Runnable {
    final SuyingRefreshListener listener;

    SuyingLoadMoreTask(SuyingRefreshListener suyingRefreshListener) {
        super();
        listener = suyingRefreshListener;
    }

    public void run() {
        listener.fragment.loading = true;
        listener.fragment.handler.sendEmptyMessage(1900);
    }
}

/*
 * Maps SuyingFragment's pull gestures to page requests through the fragment's pageIndex and
 * handler.
 */
package com.privetix.ppp.fragment;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SuyingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SuyingFragment fragment;

    SuyingRefreshListener(SuyingFragment suyingFragment) {
        super();
        fragment = suyingFragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    	
        // loading is left untouched here, so the 1901 reply clears the list; for example pageIndex
        // 3 becomes 0 and the list is replaced.
        fragment.pageIndex = 0;
        fragment.handler.sendEmptyMessage(1900);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up advances the page, then requests after 1000 ms through SuyingLoadMoreTask.
        fragment.pageIndex = 1 + fragment.pageIndex;
        (new Handler()).postDelayed(new SuyingLoadMoreTask(this), 1000L);
    }
}

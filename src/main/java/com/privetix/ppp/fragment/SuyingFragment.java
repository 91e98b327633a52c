/*
 * Shows a pull-to-refresh product list on MainFragmentActivity, backed by ProductInfoAdapter.
 * Loading is driven by messages to a SuyingHandler that holds this fragment. A refresh is queued
 * when the view is first built and again each time the fragment becomes visible, with pageIndex
 * reset to 0 in that case. requestProducts starts a ProduceListTask on AppUtils.FULL_TASK_EXECUTOR
 * with the current page values and a SuyingResultCallback. Item clicks and refresh gestures go to
 * SuyingItemClickListener and SuyingRefreshListener, each built around this fragment.
 */
package com.privetix.ppp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privetix.app.R;
import com.privetix.ppp.adapter.ProductInfoAdapter;
import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.task.ProduceListTask;
import com.privetix.ppp.ui.MainFragmentActivity;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SuyingFragment extends BaseFragment {

    /**
     * 支持上拉下拉加载数据的列表
     */
    PullToRefreshListView listView;

    ProductInfoAdapter adapter;

    private View rootView;

    MainFragmentActivity activity;
    private final int MSG_REFRESH = 1900;
    private final int MSG_LOAD_MORE = 1901;

    private final int MSG_LOAD_DONE = 1902;

    /**
     * Current page sent with every request; it is reset to 0 whenever the fragment becomes visible
     * to the user.
     */
    int pageIndex = 0;
    private int pageSize = 10;

    List<ProductInfo> products = new ArrayList<>();

    boolean loading = false;

    Handler handler = new SuyingHandler(this);


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (MainFragmentActivity) getActivity();
        // The view is inflated and the first refresh queued only once per instance; a recreated
        // view reuses the cached rootView without queuing a refresh here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.suying_fragment, null);
            initViews(rootView);
            handler.sendEmptyMessage(MSG_REFRESH);
        }
        // A reused rootView is detached from its old container, since adding a view that already
        // has a parent throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View parentView) {
        listView = (PullToRefreshListView) parentView.findViewById(
                R.id.suying_fragment_pull_refresh_list);
        adapter = new ProductInfoAdapter(activity);
        listView.setAdapter(adapter);

        setListeners();
    }


    private void setListeners() {
        listView.setOnItemClickListener(new SuyingItemClickListener(this));

        listView.setOnRefreshListener(new SuyingRefreshListener(this));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("suying---onActivityCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("SuyingFragment --- setUserVisibleHint");
        // Becoming visible restarts paging at 0 and queues a refresh, which can come before
        // onCreateView has built the list, or in addition to the refresh queued there.
        if (isVisibleToUser && handler != null) {
            pageIndex = 0;
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }


    final void requestProducts(
            String productType, String publishStatus, String nowBid, String expired) {

        // Page values are sent as strings; with pageIndex 2 and pageSize 10 the task receives "2"
        // and "10".
        new ProduceListTask(activity,
                String.valueOf(pageIndex), String.valueOf(pageSize),
                productType, publishStatus, nowBid, expired,
                new SuyingResultCallback(this))
                .executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
    }
}

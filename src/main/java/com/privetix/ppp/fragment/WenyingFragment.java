/*
 * Shows a paged, pull-to-refresh list of Wenying products. Each request is message 1800 on
 * WenyingHandler, which calls loadProducts. ProduceListTask reports back through
 * WenyingResultCallback as 1801 or 1802, and the handler then replaces or extends productList.
 * WenyingRefreshListener and WenyingLoadMoreTask share pageIndex and loadingMore to move the page
 * and to choose between appending and replacing.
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

public class WenyingFragment extends BaseFragment {
	private final int LOAD_WHAT = 1800;
	private final int SUCCESS_WHAT = 1801;
	private final int ERROR_WHAT = 1802;

	private View rootView;
	MainFragmentActivity activity;

	PullToRefreshListView listView;
	ProductInfoAdapter productAdapter;

	/**
	 * Zero-based page sent with each request. Pull-down and becoming visible reset it to 0;
	 * pull-up adds 1.
	 */
	int pageIndex = 0;
	private int pageSize = 10;
	
	List<ProductInfo> productList = new ArrayList<ProductInfo>();

	/**
	 * True only between a delayed load-more and its result. While it is true, a success appends to
	 * productList instead of clearing it.
	 */
	boolean loadingMore = false;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		activity = (MainFragmentActivity) getActivity();

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.wenying_fragment, null);
			initViews(rootView);
			
			handler.sendEmptyMessage(LOAD_WHAT);
		}

		// A reused rootView may still be attached to its old container. A view that already has a
		// parent cannot be added again, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.debug("wenying---onActivityCreated");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.debug("WenyingFragment --- setUserVisibleHint");
		// Each time the tab becomes visible, the list reloads from page 0.
		if (isVisibleToUser && handler != null) {
			pageIndex = 0;
			handler.sendEmptyMessage(LOAD_WHAT);
		}
	}

	private void initViews(View rootView) {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.wenying_fragment_pull_refresh_list);
		
		productAdapter = new ProductInfoAdapter(activity);
		
		listView.setAdapter(productAdapter);
		
		initListeners();
	}

	private void initListeners() {
		listView.setOnItemClickListener(new WenyingItemClickListener(this));

		// 刷新
		listView.setOnRefreshListener(new WenyingRefreshListener(this));
	}
	
	Handler handler = new WenyingHandler(this);

	/**
	 * 按当前页码请求产品列表
	 */
	final void loadProducts(String productType, String publishStatus, String nowBid, String expired) {
		// Page index and size are sent as strings. For example, pageIndex 2 sends "2" and "10",
		// the third page of ten.
		ProduceListTask task = new ProduceListTask(activity, String.valueOf(pageIndex), String.valueOf(pageSize), 
				productType, publishStatus, nowBid,
				expired, new WenyingResultCallback(this));
		task.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
	
}

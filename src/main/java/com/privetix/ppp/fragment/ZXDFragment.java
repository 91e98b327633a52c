/*
 * Shows a paged, pull-to-refresh product list requested with an empty product type. Each request
 * is message REQUEST_PRODUCT_LIST_WHAT on ZXDHandler, which calls loadProducts. ProduceListTask
 * reports through ZXDResultCallback, which closes the loading dialog and sends 1801 or 1802 to the
 * handler, which then replaces or extends productList. ZXDRefreshListener and ZXDLoadMoreTask
 * share pageIndex and loadingMore with this fragment.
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

public class ZXDFragment extends BaseFragment {
	/**
	 * Public because ZXDRefreshListener, ZXDLoadMoreTask and BorrowListFragment send it. It must
	 * match the literal 1800 in ZXDHandler.
	 */
	public final int REQUEST_PRODUCT_LIST_WHAT = 1800;
	private final int SUCCESS_WHAT = 1801;
	private final int ERROR_WHAT = 1802;

	private View rootView;
	MainFragmentActivity activity;

	PullToRefreshListView listView;
	ProductInfoAdapter productAdapter;

	int pageIndex = 0;
	private int pageSize = 10;
	
	List<ProductInfo> productList = new ArrayList<ProductInfo>();
	
	/**
	 * Makes only the first loadProducts call show the activity's loading dialog; ZXDResultCallback
	 * dismisses the dialog when it is showing.
	 */
	private boolean firstLoad = true;
	/**
	 * Set by ZXDLoadMoreTask so that the next success appends; ZXDHandler clears it on both
	 * success and failure.
	 */
	boolean loadingMore = false;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		activity = (MainFragmentActivity) getActivity();

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.zxd_fragment, null);

			initViews(rootView);
			
			handler.sendEmptyMessage(REQUEST_PRODUCT_LIST_WHAT);
		}

		// A reused rootView can still be attached to its previous container. It is detached
		// because a view with a parent cannot be added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.debug("zxd---onActivityCreated");
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Every resume reloads page 0. On first display both onCreateView and this method send a
		// request, so page 0 is fetched twice.
		if (handler != null) {
			pageIndex = 0;
			handler.sendEmptyMessage(REQUEST_PRODUCT_LIST_WHAT);
		}
		
		Logger.debug("ZXDFragment --- onResume()");
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.debug("ZXDFragment --- setUserVisibleHint");
		if (isVisibleToUser && handler != null) {
			pageIndex = 0;
			handler.sendEmptyMessage(REQUEST_PRODUCT_LIST_WHAT);
		}
	}

	private void initViews(View rootView) {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.zxd_fragment_pull_refresh_list);
		
		productAdapter = new ProductInfoAdapter(activity);
		
		listView.setAdapter(productAdapter);
		
		initListeners();
	}

	private void initListeners() {
		listView.setOnItemClickListener(new ZXDItemClickListener(this));

		// 刷新
		listView.setOnRefreshListener(new ZXDRefreshListener(this));
	}
	
	public Handler handler = new ZXDHandler(this);

	/**
	 * 按当前页码请求产品列表，首次请求时显示加载框
	 */
	final void loadProducts(String productType, String publishStatus, String nowBid, String expired) {
		// firstLoad is cleared on every call, so only the very first request shows the dialog.
		if (firstLoad) {
			activity.loadingDialog.show();
		}
		firstLoad = false;
		
		// For example, pageIndex 1 sends "1" and "10", the second page of ten.
		ProduceListTask task = new ProduceListTask(activity, String.valueOf(pageIndex), String.valueOf(pageSize), 
				productType, publishStatus, nowBid,
				expired, new ZXDResultCallback(this));
		task.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
		
	}
	
}

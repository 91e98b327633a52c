/*
 * Shows one product line's listings in a pull-to-refresh list, fetched one page at a time. The
 * root view is inflated once and reused, and onCreateView detaches it from any old parent before
 * returning it. Loading goes through a handler: the first view creation posts MSG_INITIAL, and
 * each time the tab becomes visible pageNo is reset to 0 and MSG_INITIAL is posted again.
 * requestProducts starts ProduceListTask with the current pageNo and pageSize, and its result
 * returns through BaoyingCallback; the click and refresh listeners are separate helper classes
 * constructed with this fragment.
 */
package com.privetix.ppp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

/**
 * 保盈列表
 */
public class BaoyingFragment extends BaseFragment {

	private View rootView;

	PullToRefreshListView listView;

	ProductInfoAdapter adapter;
	
	/**
	 * 初始加载
	 */
	private final int MSG_INITIAL = 1900;
	/**
	 * 刷新
	 */
	private final int MSG_REFRESH = 1901;
	
	/**
	 * 加载更多
	 */
	private final int MSG_LOAD_MORE = 1902;
	
	/**
	 * Page index sent with each request; reset to 0 whenever the tab becomes visible.
	 */
	int pageNo = 0;
	
	private int pageSize = 10;
	
	List<ProductInfo> products=new ArrayList<ProductInfo>();
		
	MainFragmentActivity activity;
	
	boolean loading=false;
	
	public static Fragment newInstance(int num) {
		Fragment fragment = new BaoyingFragment();
		Bundle args = new Bundle();
		args.putInt("num", num);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Logger.debug("baoying---onCreateView");
		activity = (MainFragmentActivity) getActivity();
		// Inflates only on the first call, so the initial-load message is posted once per fragment
		// instance, not once per view creation.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.baoying_fragment,
					null);
			initViews(this.rootView);
			handler.sendEmptyMessage(MSG_INITIAL);
		}
		ViewGroup viewGroup = (ViewGroup) this.rootView.getParent();
		// A reused root can still be attached to the container from an earlier creation, and
		// Android throws when a view that already has a parent is added again.
		if (viewGroup != null) {
			viewGroup.removeView(this.rootView);
		}
		return this.rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.debug("baoying---onActivityCreated");
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.debug("BaoyingFragment --- setUserVisibleHint");
		if(isVisibleToUser){
			if(handler!=null){
				// Resets the page so the load posted next starts from page 0 again.
				pageNo=0;
				handler.sendEmptyMessage(MSG_INITIAL);
			}
		}
		
	}

	/**
	 * Messages posted here are processed by BaoyingHandler, which holds this fragment.
	 */
	Handler handler=new BaoyingHandler(this);

	private void initViews(View parentView) {
		listView = (PullToRefreshListView) parentView
				.findViewById(R.id.baoying_fragment_pull_refresh_list);
		// The adapter receives the activity as its context, so activity must be assigned before
		// initViews runs.
		adapter = new ProductInfoAdapter(activity);
		listView.setAdapter(adapter);
		
		setupListeners();
	}
	
	private void setupListeners(){
		listView.setOnItemClickListener(new BaoyingItemClickListener(this));		
		listView.setOnRefreshListener(new BaoyingRefreshListener(this));		
	}
		
	/**
	 * Sends pageNo and pageSize as strings along with the four filters, runs the task on
	 * AppUtils.FULL_TASK_EXECUTOR and reports to a new BaoyingCallback; pageNo itself is left
	 * unchanged here.
	 */
	final void requestProducts(String productType, String publishStatus,String nowBid,String expired) {
		new ProduceListTask(activity,
				String.valueOf(pageNo), String.valueOf(pageSize), productType,
				publishStatus,nowBid,expired,new BaoyingCallback(this))
				.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
}

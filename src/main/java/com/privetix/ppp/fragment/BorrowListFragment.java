/*
 * Hosts the investment tab: a title bar above a ViewPager of four product-list fragments, linked
 * to a sliding tab strip. The root view is inflated once, and it is detached from any earlier
 * parent each time onCreateView runs. MyPagerAdapter creates each child in getItem only when its
 * field is null and keeps it there, so the same instances come back on later calls.
 * setUserVisibleHint uses the cached first child to request a product list whenever this tab is
 * shown. onResume and onPause report the start and end of the page to StatisticsUtil under TAG.
 */
package com.privetix.ppp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.ui.MainFragmentActivity;
import com.privetix.ppp.util.Logger;
import com.privetix.ppp.util.StatisticsUtil;
import com.privetix.ppp.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 */
public class BorrowListFragment extends BaseFragment {

	private View rootView;

	private TextView titleText;

	private TextView promptText;

	private View topLayout;

	private LinearLayout leftLayout;

	private MainFragmentActivity activity;

	private final String TAG = "BorrowListFragment";

	private ProgressBar progressBar = null;

	/**
	 * 初始加载
	 */
	private final int MSG_LOAD_INITIAL = 1701;
	
	/**
	 * 刷新
	 */
	private final int MSG_REFRESH = 1702;
	
	/**
	 * 加载更多
	 */
	private final int MSG_LOAD_MORE = 1703;
	
	private int pageNo = 0;
	
	private int pageSize = 10;
	
	/**
	 * 是否是第一次加载
	 */
	private boolean firstLoad = true;

	/**
	 * 是否已经加载成功
	 */
	private boolean loaded = false;

	private List<ProductInfo> products=new ArrayList<ProductInfo>();

	/**
	 * Messages are processed by BorrowListHandler, which is given this fragment.
	 */
	private Handler handler = new BorrowListHandler(this);
	
	private PagerSlidingTabStrip tabStrip;

	private ViewPager viewPager;

	private ZXDFragment zxdFragment;

	private SuyingFragment suyingFragment;

	private BaoyingFragment baoyingFragment;

	private WenyingFragment wenyingFragment;
	
	public static Fragment newInstance(int num) {
		Fragment fragment = new BorrowListFragment();
		Bundle args = new Bundle();
		args.putInt("num", num);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle arg0) {
		super.onActivityCreated(arg0);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		activity = (MainFragmentActivity) getActivity();
		// Views are inflated and wired only once; later calls return the same root.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.borrow_list_fragment, null);
			initViews(rootView);
		}
		ViewGroup viewGroup = (ViewGroup) rootView.getParent();
		// A reused root may still belong to its previous container, and adding a view that already
		// has a parent throws.
		if (viewGroup != null) {
			viewGroup.removeView(rootView);
		}
		return rootView;
	}

	private void initViews(View parentView) {
		topLayout = parentView.findViewById(R.id.borrowlist_fragment_toplayout);
		leftLayout = (LinearLayout) topLayout
				.findViewById(R.id.common_topbar_left_layout);
		// The shared top bar's left area is hidden on this page.
		leftLayout.setVisibility(View.GONE);
		titleText = (TextView) topLayout.findViewById(R.id.common_page_title);
		titleText.setText("理财");

		promptText = (TextView) parentView.findViewById(R.id.main_fragment2_prompt);

		progressBar = (ProgressBar) parentView.findViewById(R.id.main_fragment2_ps);

		tabStrip = (PagerSlidingTabStrip) parentView.findViewById(R.id.borrow_list_fragment_tab);

		viewPager = (ViewPager) parentView.findViewById(R.id.borrow_list_fragment_viewpager);

		// getChildFragmentManager makes the four pages children of this fragment rather than of
		// the activity.
		viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

		// 设置屏幕外可缓存页面个数
		viewPager.setOffscreenPageLimit(0);

		tabStrip.setViewPager(viewPager);

		setupListeners();
	}
	
	/**
	 * 切换到该页时触发
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.debug("BorrowListFragment --- setUserVisibleHint");
		if(isVisibleToUser){
			// zxdFragment is null until the adapter has created tab 0, so the message is sent only
			// once that tab exists. What the message triggers is decided by ZXDFragment's handler.
			if(zxdFragment!=null){
				zxdFragment.handler.sendEmptyMessage(zxdFragment.REQUEST_PRODUCT_LIST_WHAT);
			}
		}
		
	}

	/**
	 * Serves four fixed pages titled by titles; getItem keeps each created fragment in an outer
	 * field, so repeated calls return the same instance.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		private final String[] titles = { "政信贷", "速盈", "保盈", "稳盈" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// position must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object instantiateItem(ViewGroup arg0, int arg1) {
			return super.instantiateItem(arg0, arg1);
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment result = null;
			// Positions outside 0 to 3 match no case and return null.
			switch (position) {
				case 0:
					// Created only once; the field also lets setUserVisibleHint reach this child.
					if (zxdFragment == null) {
						zxdFragment = new ZXDFragment();
					}
					result = zxdFragment;
					break;
				case 1:
					if (suyingFragment == null) {
						suyingFragment = new SuyingFragment();
					}
					result = suyingFragment;
					break;
	
				case 2:
					if (baoyingFragment == null) {
						baoyingFragment = new BaoyingFragment();
					}
					result = baoyingFragment;
					break;
	
				case 3:
					if (wenyingFragment == null) {
						wenyingFragment = new WenyingFragment();
					}
					result = wenyingFragment;
					break;
			}
			return result;
		}
	}

	private void setupListeners() {

	}

	private void setFlags(boolean first, boolean loaded) {
		// Writes both load flags together: whether the next load is the first one and whether
		// loading has succeeded.
		firstLoad = first;
		this.loaded = loaded;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Opens the page-time span that the call in onPause closes.
		StatisticsUtil.statisticsOnPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsUtil.statisticsOnPageEnd(TAG);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}

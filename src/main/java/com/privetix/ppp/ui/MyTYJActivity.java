/*
 * Shows the signed-in user's 体验金 records split over three swipeable tabs: not yet used, used and
 * expired. On creation the activity builds the pager, whose adapter fills the three fragment
 * fields, then starts one async TyjInfoTask for the first page of records. distributeRecords sorts
 * a TYJPageInfo into three lists and hands each list to its fragment, skipping any fragment that
 * the pager has not yet created or restored.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.TYJInfo;
import com.privetix.ppp.entity.TYJPageInfo;
import com.privetix.ppp.fragment.BaseFragment;
import com.privetix.ppp.fragment.MyTYJNousedFragment;
import com.privetix.ppp.fragment.MyTYJOverdueFragment;
import com.privetix.ppp.fragment.MyTYJUsedFragment;
import com.privetix.ppp.task.TyjInfoTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;
import com.privetix.ppp.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyTYJActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView pageTitle;

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;


	/**
	 * Each field stays null until the adapter's getItem or instantiateItem sets it, which is why
	 * distributeRecords checks every one before updating.
	 */
	private MyTYJNousedFragment nousedFragment;
	private MyTYJUsedFragment usedFragment;
	private MyTYJOverdueFragment overdueFragment;


	public LoadingDialog loadingDialog;

	/**
	 * Buckets filled by distributeRecords, one per tab; each call adds to whatever they already
	 * hold.
	 */
	private List<TYJInfo> nousedList = new ArrayList<>();
	private List<TYJInfo> usedList = new ArrayList<>();
	private List<TYJInfo> overdueList = new ArrayList<>();
	/**
	 * Sent as strings with each request, so the single load asks for page 0 with up to 50 records.
	 */
	private int pageIndex = 0;
	private int pageSize = 50;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.mytyj_activity);
		// Built before initViews because initViews ends by calling loadRecords, which shows this
		// dialog.
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);

		initViews();
	}

	private void initViews(){
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitle = (TextView) findViewById(R.id.common_page_title);
		pageTitle.setText("我的体验金");

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.my_tyj_activity_tab);
		viewPager = (ViewPager) findViewById(R.id.my_tyj_activity_viewpager);
		MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// With three pages, a limit of 2 keeps every page attached whichever tab is visible, so
		// all three fragment fields stay set for updates.
		viewPager.setOffscreenPageLimit(2);
		tabStrip.setViewPager(viewPager);

		// Only the user id is supplied; the status filter, token and version are sent as empty
		// strings.
		loadRecords("", AppUtils.getUserId(getApplicationContext()), "", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_topbar_left_layout:
				this.finish();
				break;
		}
	}

	/**
	 * 加载所有体验金
	 */
	private void loadRecords(String status, String uid, String token, String version) {
		if (loadingDialog != null) {
			loadingDialog.show();
		}

		// The callback is given this activity so that the task's result can be handed back to it.
		TyjInfoTask tyjInfoTask = new TyjInfoTask(this, String.valueOf(pageIndex), String.valueOf(pageSize), status, uid, token, version, new MyTYJCallback(MyTYJActivity.this));
		tyjInfoTask.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/**
	 * 分离体验金数据
	 */
	final void distributeRecords(TYJPageInfo tyjPageInfo) {
		if (tyjPageInfo != null) {
			List<TYJInfo> tyjList = tyjPageInfo.getTyjList();
			int len = tyjList.size();
			for (int i = 0; i < len; i++){
				TYJInfo tyjInfo = tyjList.get(i);
				// Read for each record, so expiry is judged against the clock at the moment that
				// record is sorted.
				long current = System.currentTimeMillis();
				long endTime = ToastUtils.string2date(tyjInfo.getEnd_time()); //体验金到期时间
				// The checks run in order, so a used record stays in used even after its end time,
				// while an unused one past its end time lands in overdue. A record whose status
				// matches neither string and has not expired is dropped from every tab.
				if ("已使用".equals(tyjInfo.getStatus())){//已使用
					usedList.add(tyjInfo);
				}else if (current > endTime){//已过期
					overdueList.add(tyjInfo);
				}else if ("未使用".equals(tyjInfo.getStatus())){//未使用
					nousedList.add(tyjInfo);
				}
			}
			if (nousedFragment != null)
				nousedFragment.updateAdapter(nousedList);
			if (usedFragment != null)
				usedFragment.updateAdapter(usedList);
			if (overdueFragment != null)
				overdueFragment.updateAdapter(overdueList);
		}
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Array order sets the tab positions 0, 1 and 2, and these must match the cases in getItem
		 * and instantiateItem.
		 */
		private final String[] titles = {"未使用", "已使用", "已过期"};

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fragment that the FragmentManager restores skips getItem, so its field is set here.
			Object fragment = super.instantiateItem(container, position);
			switch (position) {
				case 0:
					nousedFragment = (MyTYJNousedFragment) fragment;
					break;
				case 1:
					usedFragment = (MyTYJUsedFragment) fragment;
					break;
				case 2:
					overdueFragment = (MyTYJOverdueFragment) fragment;
					break;
			}
			return fragment;
		}

		@Override
		public Fragment getItem(int arg0) {
			// Stays null only for a position outside 0 to 2, and getCount never yields one.
			BaseFragment fragment = null;
			switch (arg0) {
				case 0:
					// Reuses an existing fragment, so updates from distributeRecords reach the
					// instance that the pager shows.
					if (nousedFragment == null) {
						nousedFragment = new MyTYJNousedFragment();
					}
					fragment = nousedFragment;
					break;
				case 1:
					if (usedFragment == null) {
						usedFragment = new MyTYJUsedFragment();
					}
					fragment = usedFragment;
					break;
				case 2:
					if (overdueFragment == null) {
						overdueFragment = new MyTYJOverdueFragment();
					}
					fragment = overdueFragment;
					break;
			}

			return fragment;
		}
	}
}

/*
 * Shows an account's funds details as two tabbed fragment pages under a header holding the total
 * invested money and the total interest. onCreate builds the views and the loading dialog, then
 * sends loadMessage to a FundsDetailsHandler bound to this activity. loadData shows the dialog and
 * runs an AccountInfoTask on AppUtils.FULL_TASK_EXECUTOR, with a FundsDetailsCallback for this
 * activity receiving its result. updateTotalMoney copies the two totals from accountTotalInfo into
 * the header.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.os.Handler;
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
import com.privetix.ppp.entity.AccountTotalInfo;
import com.privetix.ppp.fragment.BaseFragment;
import com.privetix.ppp.fragment.FundsHuifuDetailsFragment;
import com.privetix.ppp.fragment.FundsYilianDetailsFragment;
import com.privetix.ppp.task.AccountInfoTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.LoadingDialog;
import com.privetix.ppp.widget.PagerSlidingTabStrip;

public class FundsDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout topbarLeftLayout;
	private TextView titleView;

	private TextView investTotalMoneyView;// 投资总金额
	private TextView interestTotalMoneyView;// 利息总金额

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private FundsYilianDetailsFragment yilianDetailsFragment;
	private FundsHuifuDetailsFragment huifuDetailsFragment;

	/**
	 * Message codes that can be sent to handler; onCreate sends only loadMessage, and the four
	 * values differ so each can be told apart.
	 */
	private final int loadMessage = 2501;
	private final int reloadMessage = 2502;
	private final int failMessage = 2503;
	private final int doneMessage = 2504;
	private Handler handler = new FundsDetailsHandler(this);

	LoadingDialog loadingDialog;
	AccountTotalInfo accountTotalInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Comes after requestWindowFeature, which Android accepts only before the content view is
		// set.
		setContentView(R.layout.funds_details_activity);
		// Built before loadMessage is sent; loadData still shows it only when it is not null.
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		initViews();
		// 查询
		handler.sendEmptyMessage(loadMessage);
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_page_title);
		titleView.setText("资金明细");
		investTotalMoneyView = (TextView) findViewById(R.id.funds_details_top_invest_total_money);
		interestTotalMoneyView = (TextView) findViewById(R.id.funds_details_top_interest_total_money);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.funds_details_activity_tab);
		viewPager = (ViewPager) findViewById(R.id.funds_details_activity_viewpager);
		// The adapter is set on the pager before the tab strip is attached to that pager, so the
		// strip follows a pager that already has its two pages.
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		tabStrip.setViewPager(viewPager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;

		default:
			break;
		}
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] pageTitles = { "易联资金明细", "汇付资金明细" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return pageTitles[position];
		}

		@Override
		public int getCount() {
			return pageTitles.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		/**
		 * Keeps each fragment in an activity field, so a repeated request for the same position
		 * returns the same instance: position 0 gives the Yilian details fragment and 1 the Huifu
		 * one. FragmentPagerAdapter asks only for positions below getCount, which is 2 here, so
		 * the switch covers every page.
		 */
		@Override
		public Fragment getItem(int position) {
			BaseFragment baseFragment = null;
			switch (position) {
			case 0:
				if (yilianDetailsFragment == null) {
					yilianDetailsFragment = new FundsYilianDetailsFragment();
				}
				baseFragment = yilianDetailsFragment;
				break;
			case 1:
				if (huifuDetailsFragment == null) {
					huifuDetailsFragment = new FundsHuifuDetailsFragment();
				}
				baseFragment = huifuDetailsFragment;
				break;
			}

			return baseFragment;
		}
	}

	/**
	 * Requires accountTotalInfo to be set before the call; the invested sum and the earned
	 * interest are shown exactly as the entity returns them, with no formatting here.
	 */
	final void updateTotalMoney() {
		investTotalMoneyView.setText(accountTotalInfo.getSum_invest_money());
		interestTotalMoneyView.setText(accountTotalInfo.getHas_interest());

	}

	/**
	 * group is passed unchanged to AccountInfoTask and the result goes to FundsDetailsCallback;
	 * the dialog shown here is not dismissed in this method.
	 */
	final void loadData(final String group) {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		new AccountInfoTask(this, group, new FundsDetailsCallback(this))
				.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);

	}

}

/*
 * Shows the current user's gifts in three swipeable tabs backed by fragments, and starts a paged
 * prize-list request when the activity is created. onCreate builds the views and pager first, then
 * loadPrizes shows the loading dialog and runs a PrizeListTask on a shared executor with a
 * callback that holds this activity. distributePrizes splits the activated prizes by status into
 * two lists owned by the activity. It then hands those lists, plus the full prize list, to
 * whichever tab fragments the adapter has already recorded. The adapter and distributePrizes share
 * the three fragment fields, so a fragment that does not exist yet gets no update.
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
import com.privetix.ppp.entity.PrizeActiveInfo;
import com.privetix.ppp.entity.PrizeInfo;
import com.privetix.ppp.fragment.BaseFragment;
import com.privetix.ppp.fragment.MyAwardActivatedFragment;
import com.privetix.ppp.fragment.MyAwardNoactivatedFragment;
import com.privetix.ppp.fragment.MyAwardOverdueFragment;
import com.privetix.ppp.task.PrizeListTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.LoadingDialog;
import com.privetix.ppp.widget.PagerSlidingTabStrip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGiftsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 顶栏返回键
	 */
	private LinearLayout topbarLeftLayout;
	
	/**
	 * 顶栏标题TextView
	 */
	private TextView titleTextView;
	
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private MyAwardNoactivatedFragment noactivatedFragment;
	private MyAwardActivatedFragment activatedFragment;
	private MyAwardOverdueFragment overdueFragment;

	
	private final int requestCode2601 = 2601;
	private final int requestCode2602 = 2602;
	private final int requestCode2603 = 2603;
	private final int requestCode2604 = 2604;
	private final int requestCode2605 = 2605;
	private final int requestCode2606 = 2606;

	private SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");

	/**
	 * 页索引
	 */
	private int pageOffset = 0;

	/**
	 * 每页显示数
	 */
	private int pageSize = 20;
	
	/**
	 * Created in onCreate before loadPrizes runs; loadPrizes only shows it when it is non-null.
	 */
	LoadingDialog loadingDialog = null;

	
	private Map<String, PrizeActiveInfo> prizeActiveInfoMap = new HashMap<String, PrizeActiveInfo>();

	/**
	 * Reusable buffers that distributePrizes clears and refills on every call; the fragments are
	 * handed these same list objects.
	 */
	private List<PrizeInfo> unexchangedPrizes = new ArrayList<>();
	private List<PrizeInfo> exchangedPrizes = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_gifts_layout);
		loadingDialog = new LoadingDialog(this, "正在加载...",
				R.anim.loading);
		initViews();
		// The first request uses the field defaults, page offset 0 and page size 20, and passes
		// the prize type as the string "909".
		loadPrizes("909",AppUtils.getUserId(getApplicationContext()));
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);//顶栏返回键
		titleTextView = (TextView) findViewById(R.id.common_page_title);
		titleTextView.setText("我的礼品");
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.my_gifts_activity_tab);
		viewPager = (ViewPager) findViewById(R.id.my_gifts_activity_viewpager);
		viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// With three pages and a limit of 2, every page lies within reach of the current one. All
		// three fragments are therefore instantiated at first layout and stay attached for
		// distributePrizes to update.
		viewPager.setOffscreenPageLimit(2);
		tabStrip.setViewPager(viewPager);

		
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The array order fixes the tab positions: 0 is not activated, 1 is activated, 2 is
		 * overdue. getCount is derived from it, so adding a title needs a matching case in getItem
		 * and instantiateItem.
		 */
		private final String[] pageTitles = { "未激活", "已激活", "已过期" };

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
			// A fragment that the FragmentManager restores skips getItem, so its field is set here.
			Object fragment = super.instantiateItem(container, position);
			switch (position) {
			case 0:
				noactivatedFragment = (MyAwardNoactivatedFragment) fragment;
				break;
			case 1:
				activatedFragment = (MyAwardActivatedFragment) fragment;
				break;
			case 2:
				overdueFragment = (MyAwardOverdueFragment) fragment;
				break;
			default:
				break;
			}
			return fragment;
		}
		
		@Override
		public Fragment getItem(int position) {
			// Reusing an existing field avoids building a second fragment for the same tab. A
			// position outside 0–2 returns null, but getCount keeps positions in range.
			BaseFragment fragment = null;
			// 一级Tab Adapter
			switch (position) {
			case 0:
				if (noactivatedFragment == null) {
					noactivatedFragment = new MyAwardNoactivatedFragment();
				}
				fragment = noactivatedFragment;
				break;
			case 1:
				if (activatedFragment == null) {
					activatedFragment = new MyAwardActivatedFragment();
				}
				fragment = activatedFragment;
				break;
			case 2:
				if (overdueFragment == null) {
					overdueFragment = new MyAwardOverdueFragment();
				}
				fragment = overdueFragment;
				break;
			default:
				break;
			}
			return fragment;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout: {
			finish();
			break;
		}
		default: {
			break;
		}

		}
	}
	
	/**
	 * A prize whose status matches neither string is dropped, and a null activePrizes leaves both
	 * lists empty. Example: statuses [未兑换, 已兑换, anything else] give one unexchanged and one
	 * exchanged prize, and the third is ignored.
	 */
	void distributePrizes(List<PrizeInfo> prizes, List<PrizeInfo> activePrizes) {
		unexchangedPrizes.clear();
		exchangedPrizes.clear();
		if(activePrizes != null){
			for(int i = 0, size = activePrizes.size(); i < size; i++){
				PrizeInfo prize = activePrizes.get(i);
				if("未兑换".equals(prize.getStatus())){
					// 未兑换
					unexchangedPrizes.add(prize);
				}else if("已兑换".equals(prize.getStatus())){
					// 已兑换
					exchangedPrizes.add(prize);
				}
			}
		}
		
		//过期
		if(overdueFragment != null){
			// The overdue tab gets the first argument unfiltered, not either of the status-split
			// lists.
			overdueFragment.updateAdapter(prizes);
		}
		
		//未激活
		if(noactivatedFragment != null){
			noactivatedFragment.updateAdapter(unexchangedPrizes);
		}
		
		//已激活
		if(activatedFragment != null){
			activatedFragment.updateAdapter(exchangedPrizes);
		}
	}

	
	private void loadPrizes(String prizeType, String userId) {
		if (loadingDialog != null){
			loadingDialog.show();
		}
		
		// Page offset and size are sent as strings; the callback receives this activity, so
		// results can reach it once the task finishes.
		PrizeListTask task = new PrizeListTask(this, prizeType, String.valueOf(pageOffset), String.valueOf(pageSize), userId, new MyGiftsListCallback(this));
		task.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
	
	private Handler handler = new MyGiftsHandler(this);
}

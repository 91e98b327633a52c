/*
 * Builds the home page: a cycling banner of images fetched from the server, and a three-page
 * product pager whose invest button and arrows restyle to match the page shown. onCreate
 * initializes the global ImageLoader and starts BannerTask, whose result returns through
 * BannerListCallback; setupBanner takes a banner list and fills the cycling view. The root view is
 * inflated once and detached from any old parent in each onCreateView. The pager starts on the
 * middle page; slideTo moves relative to currentPosition, which starts at 1 to match and is
 * package-visible, so BannerPageChangeListener, built with this fragment, can update it.
 */
package com.privetix.ppp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.privetix.app.R;
import com.privetix.ppp.entity.BannerInfo;
import com.privetix.ppp.task.BannerTask;
import com.privetix.ppp.ui.MainFragmentActivity;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.StatisticsUtil;
import com.privetix.ppp.widget.BannerImageFactory;
import com.privetix.ppp.widget.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面第一页，直接投资界面
 */

public class FirstPageFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	
	MainFragmentActivity activity;

	private static final String TAG = "FirstPageFragment";

	private ImageView arrowLeft;
	private ImageView arrowRight;

	private Button investButton;

	/**
	 * 滚动图片指示视图列表
	 */
	CycleViewPager cycleViewPager;

	/**
	 * Banner views in display order, with an extra copy at each end for wrap-around; setupBanner
	 * appends to this list and does not clear it, so each call adds banners.size() + 2 views.
	 */
	private List<ImageView> bannerImages = new ArrayList<ImageView>();
	
	ImageView defaultImage;
	

	private ViewPager viewPager;

	private View suyingView;
	private View baoyingView;
	private View wenyingView;

	/**
	 * 速盈，保盈，稳盈View列表
	 */
	private List<View> pageViews = new ArrayList<View>();

	private int pageNo = 0;

	private int pageSize = 20;

	/**
	 * Index of the product page shown; 1 matches the setCurrentItem(1) call in initViews.
	 */
	int currentPosition = 1;

	private CycleViewPager.CycleImageListener bannerListener = new BannerClickListener(this);

	List<BannerInfo> banners = new ArrayList<BannerInfo>();

	public static Fragment newInstance(int num) {
		Fragment fragment = new FirstPageFragment();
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
		initImageLoader();
		// Set here as well as in onCreateView because loadBanners passes activity to BannerTask
		// before any view has been created.
		activity = (MainFragmentActivity) getActivity();
		loadBanners("正常");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		activity = (MainFragmentActivity) getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.first_page_fragment, null);
			initViews(rootView, inflater);
		}
		ViewGroup viewGroup = (ViewGroup) rootView.getParent();
		if (viewGroup != null) {
			viewGroup.removeView(rootView);
		}
		return rootView;
	}

	private void initViews(View parentView, LayoutInflater inflater) {
		// The three product pages are inflated without a parent; ProductPagerAdapter adds them to
		// the pager and removes them itself.
		suyingView = inflater
				.inflate(R.layout.first_page_subject_suying, null);
		baoyingView = inflater.inflate(R.layout.first_page_subject_baoying,
				null);
		wenyingView = inflater.inflate(R.layout.first_page_subject_wenying,
				null);
		
		// The add order fixes page indices 0, 1 and 2, which updateButtonStyle and slideTo depend
		// on.
		pageViews.add(suyingView);
		pageViews.add(baoyingView);
		pageViews.add(wenyingView);

		arrowLeft = (ImageView) parentView
				.findViewById(R.id.first_page_fragment_arrowleft);
		arrowLeft.setOnClickListener(this);
		arrowRight = (ImageView) parentView
				.findViewById(R.id.first_page_fragment_arrowright);
		arrowRight.setOnClickListener(this);
		investButton = (Button) parentView
				.findViewById(R.id.first_page_fragment_invest_btn);
		investButton.setOnClickListener(this);
		
		defaultImage= (ImageView) parentView
				.findViewById(R.id.first_page_fragment_default_img);
		// Looked up through the activity's framework FragmentManager, not the support one, so
		// CycleViewPager must be hosted there; setupBanner needs this lookup to be non-null.
		cycleViewPager = (CycleViewPager) getActivity()
				.getFragmentManager().findFragmentById(
						R.id.main_fragment1_banner_layout);


		viewPager = (ViewPager) parentView
				.findViewById(R.id.first_page_fragment_viewpager);
		viewPager.setAdapter(new ProductPagerAdapter(pageViews));
		// Starts on the middle page, which is why currentPosition begins at 1.
		viewPager.setCurrentItem(1);

		setupPageListener();
	}

	/**
	 * Wraps the list for looping: banners A, B, C produce the images C, A, B, C, A. An empty list
	 * throws IndexOutOfBoundsException at get(size - 1), so callers must pass at least one banner.
	 */
	void setupBanner(List<BannerInfo> banners) {
		// 首尾各多加一张图片，用于循环滚动
		bannerImages.add(BannerImageFactory.getImageView(getActivity(),
				banners.get(banners.size() - 1).getPic_url()));
		for (int i = 0; i < banners.size(); i++) {
			bannerImages.add(BannerImageFactory.getImageView(getActivity(),
					banners.get(i).getPic_url()));
		}
		bannerImages.add(BannerImageFactory.getImageView(getActivity(), banners
				.get(0).getPic_url()));
		cycleViewPager.setCycle(true);
		cycleViewPager.setData(bannerImages, banners, bannerListener);
		cycleViewPager.setWheel(true);
		cycleViewPager.setTime(2000);
		cycleViewPager.setIndicatorCenter();
	}

	private void setupPageListener() {
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	/**
	 * viewpager更换时，更换相应的按钮样式
	 * @param position
	 */
	void updateButtonStyle(int position) {
		// Page 0 hides the left arrow, page 2 hides the right arrow, and page 1 shows both; any
		// other position changes nothing.
		if (position == 0) {
			investButton.setTextColor(getResources().getColor(
					R.color.first_page_suying_color));
			investButton
					.setBackgroundResource(R.drawable.style_first_page_invest_suying_btn);
			arrowLeft.setVisibility(View.GONE);
			arrowRight.setVisibility(View.VISIBLE);
		} else if (position == 1) {
			investButton.setTextColor(getResources().getColor(
					R.color.first_page_baoying_color));
			investButton
					.setBackgroundResource(R.drawable.style_first_page_invest_baoying_btn);
			arrowLeft.setVisibility(View.VISIBLE);
			arrowRight.setVisibility(View.VISIBLE);
		} else if (position == 2) {
			investButton.setTextColor(getResources().getColor(
					R.color.first_page_wenying_color));
			investButton
					.setBackgroundResource(R.drawable.style_first_page_invest_wenying_btn);
			arrowLeft.setVisibility(View.VISIBLE);
			arrowRight.setVisibility(View.GONE);
		}
	}

	/**
	 * Moves one page relative to currentPosition and restyles the button directly, without
	 * toggling the arrows. Left from 0 or right from 2 does nothing. Example: currentPosition 1
	 * with "right" shows page 2 in the third style.
	 */
	private void slideTo(String direction) {
		if ("left".equals(direction)) {
			if (currentPosition == 1) {
				viewPager.setCurrentItem(0);
				investButton.setTextColor(getResources().getColor(
						R.color.first_page_suying_color));
				investButton
						.setBackgroundResource(R.drawable.style_first_page_invest_suying_btn);
			} else if (currentPosition == 2) {
				viewPager.setCurrentItem(1);
				investButton.setTextColor(getResources().getColor(
						R.color.first_page_baoying_color));
				investButton
						.setBackgroundResource(R.drawable.style_first_page_invest_baoying_btn);
			}
		} else if ("right".equals(direction)) {
			if (currentPosition == 0) {
				viewPager.setCurrentItem(1);
				investButton.setTextColor(getResources().getColor(
						R.color.first_page_baoying_color));
				investButton
						.setBackgroundResource(R.drawable.style_first_page_invest_baoying_btn);
			} else if (currentPosition == 1) {
				viewPager.setCurrentItem(2);
				investButton.setTextColor(getResources().getColor(
						R.color.first_page_wenying_color));
				investButton
						.setBackgroundResource(R.drawable.style_first_page_invest_wenying_btn);
			}
		}

	}

	/**
	 * 产品页适配器
	 */
	class ProductPagerAdapter extends PagerAdapter {

		private List<View> views;

		public ProductPagerAdapter(List<View> views) {
			// Keeps a reference to the caller's list rather than a copy, so the pager sees
			// whatever that list holds.
			this.views = views;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in the list so instantiateItem can add it back
			// later.
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the page at child index 0 and returns the view itself as the key, which
			// isViewFromObject then matches by identity.
			container.addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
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

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.first_page_fragment_arrowleft:
			slideTo("left");			
			break;
		case R.id.first_page_fragment_arrowright:
			slideTo("right");
			break;
		case R.id.first_page_fragment_invest_btn:
			// Switches the host activity's main pager to index 1; activity has already been set by
			// onCreate and onCreateView.
			activity.setViewPagerCurPostion(1);
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Configures the process-wide ImageLoader singleton: stub, empty and error drawables, caching
	 * in memory and on disc, one cached size per image in memory, MD5-based cache file names and
	 * newest-first loading. It runs on every onCreate of this fragment.
	 */
	private void initImageLoader() {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.icon_empty) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.icon_error) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过得DisplayImageOption对象

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity().getApplicationContext()).defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Requests page pageNo, with up to pageSize (20) banners, in the given state, passing the
	 * numbers as strings; the result returns through a new BannerListCallback.
	 */
	private void loadBanners(String state){
		new BannerTask(activity,
				String.valueOf(pageNo), String.valueOf(pageSize), state,
				new BannerListCallback(this))
				.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
}

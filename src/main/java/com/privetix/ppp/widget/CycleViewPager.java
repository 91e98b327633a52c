/*
 * Banner fragment around a BaseViewPager. setData takes the image views and their BannerInfo
 * items, builds one indicator dot per real image and shows the first real page. In cycle mode the
 * caller's view list carries an extra copy at each end, so page positions run one ahead of infos
 * indexes. When scrolling settles on a copy, the pager jumps without animation to the matching
 * real page. A Handler posts wheelRunnable every time milliseconds while isWheel is set, and
 * dragging cancels the pending step. setData uses views found in onCreateView, so it must come
 * after that.
 */
package com.privetix.ppp.widget;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privetix.app.R;
import com.privetix.ppp.entity.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：自动滚动，点击图片时回调 CycleImageListener
 * 循环时图片列表首尾各多一张（C, A, B, C, A），滑到两端时跳回对应的真实页
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

	private List<ImageView> imageViews = new ArrayList<ImageView>();

	private List<BannerInfo> infos = new ArrayList<BannerInfo>();

	private ImageView[] indicators;

	private BaseViewPager viewPager;

	private LinearLayout indicatorLayout;

	private CycleImageListener cycleImageListener;

	/**
	 * 是否循环
	 */
	private boolean isCycle = false;

	/**
	 * 是否自动轮播
	 */
	private boolean isWheel = false;

	/**
	 * 轮播间隔，毫秒
	 */
	private int time = 5000;

	private int currentPosition = 0;

	private Handler handler = new Handler();

	/**
	 * Advances one page from currentPosition, wrapping to 0 after the last page, then re-posts
	 * itself. It stops re-posting once the activity is gone or finishing, wheeling is off, or the
	 * list is empty.
	 */
	private Runnable wheelRunnable = new Runnable() {
		@Override
		public void run() {
			if (getActivity() != null && !getActivity().isFinishing() && isWheel
					&& imageViews.size() > 0) {
				int max = imageViews.size();
				int position = (currentPosition + 1) % max;
				viewPager.setCurrentItem(position, true);
				handler.postDelayed(wheelRunnable, time);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cycle_viewpager, null);
		viewPager = (BaseViewPager) view.findViewById(R.id.cycle_viewpager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.cycle_viewpager_indicator);
		return view;
	}

	/**
	 * 设置图片和数据，从第一张真实图片开始显示
	 */
	public void setData(List<ImageView> views, List<BannerInfo> list, CycleImageListener listener) {
		cycleImageListener = listener;
		infos = list;
		imageViews.clear();
		imageViews.addAll(views);

		int ivSize = views.size();
		// 循环时首尾两张只是副本，不占指示点
		int dotCount = isCycle ? ivSize - 2 : ivSize;
		indicators = new ImageView[dotCount];
		indicatorLayout.removeAllViews();
		int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		for (int i = 0; i < dotCount; i++) {
			ImageView dot = new ImageView(getActivity());
			dot.setImageResource(R.drawable.c2_dot);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
			lp.setMargins(dotSize / 2, 0, dotSize / 2, 0);
			indicators[i] = dot;
			indicatorLayout.addView(dot, lp);
		}

		// The dot array is filled before setCurrentItem, because the page-selection callback can
		// run and index into indicators.
		viewPager.addOnPageChangeListener(this);
		viewPager.setAdapter(new ViewPagerAdapter());
		// Cycle mode starts at position 1, the first real image. Dot 0 is marked directly because
		// the callback may not fire.
		viewPager.setCurrentItem(isCycle ? 1 : 0);
		setIndicator(0);
	}

	/**
	 * 指示点居中
	 */
	public void setIndicatorCenter() {
		indicatorLayout.setGravity(Gravity.CENTER);
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	/**
	 * 是否自动轮播，只有循环时有效
	 */
	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Any pending step is removed first, so repeated calls keep at most one runnable queued.
		handler.removeCallbacks(wheelRunnable);
		if (isWheel) {
			handler.postDelayed(wheelRunnable, time);
		}
	}

	public void setTime(int time) {
		this.time = time;
		if (isWheel) {
			handler.removeCallbacks(wheelRunnable);
			handler.postDelayed(wheelRunnable, time);
		}
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(wheelRunnable);
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 拖动时暂停轮播，松手后重新计时
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			handler.removeCallbacks(wheelRunnable);
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			// max is the last position. With 5 views, settling on 0 jumps to 3 and settling on 4
			// jumps to 1, both without animation.
			int max = imageViews.size() - 1;
			if (isCycle && max > 1) {
				if (currentPosition == 0) {
					viewPager.setCurrentItem(max - 1, false);
				} else if (currentPosition == max) {
					viewPager.setCurrentItem(1, false);
				}
			}
			// The timer restarts from idle, so the next automatic step comes a full interval after
			// the user lets go.
			if (isWheel) {
				handler.removeCallbacks(wheelRunnable);
				handler.postDelayed(wheelRunnable, time);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// With 5 views in cycle mode, max is 4. Position 0 maps to dot 2 (the last real image),
		// position 4 maps to dot 0, and positions 1 to 3 map to dots 0 to 2.
		int max = imageViews.size() - 1;
		currentPosition = position;
		int dot = position;
		if (isCycle) {
			if (position == 0) {
				dot = max - 2;
			} else if (position == max) {
				dot = 0;
			} else {
				dot = position - 1;
			}
		}
		setIndicator(dot);
	}

	/**
	 * Marks only the dot at selectedPosition as selected, so the dot drawable can show its
	 * selected state. An index outside the array leaves every dot unselected.
	 */
	private void setIndicator(int selectedPosition) {
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setSelected(i == selectedPosition);
		}
	}

	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The list's own view is returned as the page key, which matches the identity check in
			// isViewFromObject. The click handler reads currentPosition at click time, not the
			// position captured here.
			ImageView v = imageViews.get(position);
			if (cycleImageListener != null) {
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 循环时位置比 infos 中的下标大 1，首尾两张副本对应最后一张和第一张
						int index = isCycle ? currentPosition - 1 : currentPosition;
						// With 3 infos, position 0 gives -1 and wraps to index 2, and position 4
						// gives 3 and wraps to 0.
						if (index < 0) {
							index = infos.size() - 1;
						} else if (index >= infos.size()) {
							index = 0;
						}
						cycleImageListener.onImageClick(infos.get(index), currentPosition, v);
					}
				});
			}
			container.addView(v);
			return v;
		}
	}

	/**
	 * 轮播图点击监听
	 */
	public static interface CycleImageListener {

		public void onImageClick(BannerInfo info, int position, View imageView);
	}
}

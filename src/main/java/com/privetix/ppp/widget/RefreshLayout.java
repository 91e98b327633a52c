/*
 * Adds load-more to SwipeRefreshLayout. On layout it finds the first ListView child and listens to
 * its scrolling. A load starts, on touch release or on a scroll callback, only when the last
 * adapter row is visible, the finger has moved up at least the touch slop since going down, no
 * load is running, and a listener is set. loadData marks loading and adds the footer before
 * calling onLoad.
 */
package com.privetix.ppp.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新，上拉加载更多：当内部列表已到最后一行并向上拖动时，通知OnLoadListener加载更多。
 * 加载期间列表底部显示“正在加载...”，直到调用setLoading(false)。
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

	private ListView listView;
	private OnLoadListener onLoadListener;
	private TextView footerView;
	private boolean loading = false;
	private int touchSlop;
	private int downY;
	private int lastY;

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The touch slop is the platform's scaled minimum distance for a move to count as a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 20, 0, 20);
		footerView.setText("正在加载...");
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// 找到内部的列表
		if (listView == null) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child instanceof ListView) {
					listView = (ListView) child;
					listView.setOnScrollListener(this);
					break;
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y is used, so the distance does not shift as the list content scrolls.
			downY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			if (canLoad()) {
				loadData();
			}
			break;
		default:
			break;
		}
		// Every event still goes on to SwipeRefreshLayout, so pull-to-refresh and list scrolling
		// keep working.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 到底部、没有在加载、并且是上拉操作时才加载
	 */
	private boolean canLoad() {
		return isBottom() && !loading && isPullUp() && onLoadListener != null;
	}

	private boolean isBottom() {
		return listView != null && listView.getAdapter() != null
				&& listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
	}

	private boolean isPullUp() {
		// For example, a finger down at y 800 whose last move is at 770, with a slop of 24, gives
		// 30, which counts as an upward drag.
		return (downY - lastY) >= touchSlop;
	}

	private void loadData() {
		setLoading(true);
		onLoadListener.onLoad();
	}

	/**
	 * 设置加载状态：加载中显示底部提示，结束时去掉
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
		if (listView == null) {
			return;
		}
		if (loading) {
			listView.addFooterView(footerView);
		} else {
			listView.removeFooterView(footerView);
			// Zeroing both positions makes isPullUp false until a new drag (for any positive
			// slop), so a scroll callback right after a load ends cannot start another load.
			downY = 0;
			lastY = 0;
		}
	}

	public void setOnLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 滚动到底部时也可以加载
		if (canLoad()) {
			loadData();
		}
	}

	/**
	 * 加载更多的监听器
	 */
	public interface OnLoadListener {
		void onLoad();
	}
}

/*
 * A ListView that asks a listener for more rows once the last row is visible and the finger has
 * dragged upward by at least the touch slop. Scroll callbacks and finger lifts both check this
 * same condition. A trigger sets the loading flag and adds a footer. The caller must call
 * setLoading(false) when the data arrives; that removes the footer, clears the drag and allows the
 * next request.
 */
package com.privetix.ppp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.privetix.app.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Inflated once per instance, then added and removed on every load cycle.
     */
    private View footerView;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading = false;
    private int touchSlop ;
    /**
     * Raw screen Y values. Down minus move is positive when the finger moved upward.
     */
    private int touchDownY, touchMoveY;

    public LoadMoreListView(Context context) {
        super(context);
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
        // The list listens to its own scrolling. Replacing this listener elsewhere would stop
        // scroll-triggered loading.
        setOnScrollListener(this);
    }

    public LoadMoreListView(Context context, AttributeSet attr) {
        super(context, attr);
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
        setOnScrollListener(this);
    }

    @Override public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visibleItemCount, int totalItemCount) {
        // shouldLoadMore runs first, so the adapter is known to be non-null before getCount. The
        // count test means only lists taller than the screen load from scrolling: 5 visible of 20
        // rows qualifies, but 5 of 5 does not.
        if (shouldLoadMore() && visibleItemCount < getAdapter().getCount()) {
            loadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) ev.getRawY();
                // A new gesture starts with no drag, so a tap does not reuse an earlier move.
                touchMoveY = touchDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Checking on lift covers lists that fit on screen, where onScroll's count test
                // never passes.
                if (shouldLoadMore()) {
                    loadMore();
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so normal scrolling and item clicks are unaffected.
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldLoadMore() {
        // The loading flag blocks duplicate requests while a footer is shown.
        return isAtBottom() && !loading && isDragEnough();
    }

    private boolean isAtBottom() {
        // For example, with 20 rows this holds only while position 19 is the last one visible.
        return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;

    }

    private boolean isDragEnough() {
        // With a slop of 24, a drag from 800 up to 760 gives 40 and qualifies. A downward drag
        // gives a negative value and never does.
        return touchDownY - touchMoveY >= touchSlop;
    }

    private void loadMore() {
        if (loadMoreListener != null) {
            // The flag is set before the listener runs. A listener that finishes at once and calls
            // setLoading(false) therefore leaves the list not loading.
            setLoading(true);
            loadMoreListener.onLoadMore();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (this.loading) {
            addFooterView(footerView);
        } else {
            removeFooterView(footerView);
            // Clearing the drag means the next load needs a fresh upward gesture, not the one that
            // started this request.
            touchDownY = 0;
            touchMoveY = 0;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        loadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}

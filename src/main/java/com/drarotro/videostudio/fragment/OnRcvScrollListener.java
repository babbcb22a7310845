/*
 * Watches a RecyclerView's scrolling and calls BottomListener.onBottom when scrolling comes to
 * rest with the last item in view. onScrolled records the last visible adapter position, choosing
 * the lookup by layout manager kind once and caching that choice. onScrollStateChanged reads the
 * recorded position whenever the state changes. The loadingMore flag, set from outside through
 * setLoadingMore, suppresses the bottom callback while it is true. Every state change is also
 * forwarded to an optional ScrollStateListener.
 */
package com.drarotro.videostudio.fragment;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class OnRcvScrollListener extends RecyclerView.OnScrollListener {
    private String logTag = getClass().getSimpleName();
    private BottomListener bottomListener;
    private boolean loadingMore = false;
    /**
     * Latest state passed to onScrollStateChanged; it starts at 0, which equals
     * RecyclerView.SCROLL_STATE_IDLE.
     */
    private int scrollState = 0;

    public interface BottomListener {
        void onBottom();
    }
    public OnRcvScrollListener(BottomListener bottomListener){
        this.bottomListener = bottomListener;
    }
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Resolved on the first onScrolled call and reused afterwards, so the instanceof checks run
     * only once per listener instance.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    private int lastVisiblePosition;
    /**
     * One slot per span for the staggered layout; allocated lazily from the span count on first
     * use, then refilled on every scroll.
     */
    private int[] lastPositions;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Branches are tested in order and the first match wins; any other manager type throws on
        // the first scroll.
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // A staggered grid reports one last position per span and the largest is kept,
                // e.g. spans reporting {17, 19} give 19.
                lastVisiblePosition = findMaxPosition(lastPositions);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;

        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = mLayoutManager.getChildCount();
        // The bottom test below uses lastVisiblePosition as left by the latest onScrolled; with 20
        // items and a recorded 19 the check 19 >= 19 passes, while an empty list has no children
        // and never triggers.
        int totalItemCount = mLayoutManager.getItemCount();

        // 判断滚动状态，如若为静止状态SCROLL_STATE_IDLE，并且可见的状态（visibleItemCount > 0），并且是最后一个item
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 1 && !loadingMore){
            //加载更多的方法
            onBottom();
        }
        // Runs on every state change, whether or not the bottom was reached.
        if(scrollStateListener != null){
            scrollStateListener.onStateChanged(newState);
        }
    }

    /**
     * Public so it can also be called directly; it logs at error level and then notifies
     * bottomListener if one was given.
     */
    public void onBottom() {
        Log.e(logTag,"is onBottom");
        if( bottomListener != null){
            bottomListener.onBottom();
        }
    }

    public void setLoadingMore(boolean loadingMore){
        this.loadingMore = loadingMore;
    }

    /**
     * Linear scan that starts from the first element and keeps the largest value seen.
     */
    private int findMaxPosition(int[] visibleItemPositions) {
        int max = visibleItemPositions[0];
        for (int value : visibleItemPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private ScrollStateListener scrollStateListener;
    public interface ScrollStateListener {
        void onStateChanged(int newState);
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setScrollStateListener(ScrollStateListener scrollStateListener){
        this.scrollStateListener = scrollStateListener;
    }
}

/*
 * A LinearLayoutManager whose scrolling can be switched off. setScrollEnabled(false) makes both
 * scroll checks return false, and true restores the parent's answers for the current orientation.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * RecyclerView checks these methods before scrolling, so clearing the flag stops user
     * scrolling in both directions.
     */
    public void setScrollEnabled(boolean flag) {
        scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        //是否允许竖直滚动
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        //是否允许横向滚动
        return scrollEnabled && super.canScrollHorizontally();
    }
}

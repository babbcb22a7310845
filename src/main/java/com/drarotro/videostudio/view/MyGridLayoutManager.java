/*
 * A GridLayoutManager whose vertical and horizontal scroll checks return the parent's answer ANDed
 * with a private flag. The flag starts true, and with it at that initial value both checks return
 * what GridLayoutManager itself returns.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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

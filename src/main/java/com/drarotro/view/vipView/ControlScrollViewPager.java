/*
 * A ViewPager whose touch paging is off until setScroll(true) is called. While it is off, the
 * pager never intercepts its children's touches and consumes its own touches without moving, so
 * pages change only through code.
 */
package com.drarotro.view.vipView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ControlScrollViewPager extends ViewPager {

    /**
     * Starts false, so a pager inflated from XML cannot be swiped until it is enabled.
     */
    private boolean scrollEnabled = false;

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) return super.onInterceptTouchEvent(event);

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) return super.onTouchEvent(event);

        // Returning true while disabled consumes the gesture, so the event is not passed on to
        // views behind the pager.
        return true;
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}

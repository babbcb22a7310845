/*
 * A VerticalViewPager that setNoScroll can freeze. While frozen it neither consumes nor intercepts
 * touches. Otherwise any exception thrown by the inherited touch handling is printed and the event
 * is reported as unhandled.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollVerticalViewPager extends VerticalViewPager {
    private boolean noScroll = false;

    public NoScrollVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false lets the touches pass to views underneath, and no page change is
        // started.
        if (noScroll)
            return false;
        else {
            // A failed event is treated as unhandled instead of propagating out of the touch
            // dispatch.
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

    }
}

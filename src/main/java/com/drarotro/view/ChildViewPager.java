/*
 * ViewPager that keeps every gesture to itself. It intercepts all touch events, and on down and
 * move it asks its parent not to intercept, so enclosing scrolling containers never take over a
 * swipe that starts on it.
 */
package com.drarotro.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public class ChildViewPager extends ViewPager {

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    PointF downPoint = new PointF();
    PointF movePoint = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Down and latest positions are recorded on each event before the ViewPager handles it.
        movePoint.x = e.getX();
        movePoint.y = e.getY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = e.getX();
            downPoint.y = e.getY();
            ViewParent parent = getParent();
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            ViewParent parent = getParent();
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(e);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because this also returns true on a down, child views never receive touches, and every
        // event goes to onTouchEvent and the paging logic.
        return true;
    }
}

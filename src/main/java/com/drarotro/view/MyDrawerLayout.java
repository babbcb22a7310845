/*
 * Drawer layout that stops intercepting move events past a fixed threshold, so those drags go to
 * its children.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.kwai.common.android.DisplayUtils;

public class MyDrawerLayout extends DrawerLayout {
    private int touchLimit;
    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchLimit();
    }

    public MyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchLimit();
    }

    private void initTouchLimit(){
        // The threshold is the screen width in pixels minus 147dp. On a 1080 px wide screen at
        // density 3 it is 1080 − 441 = 639.
        touchLimit = DisplayUtils.getScreenWidth(getContext()) - com.facebook.fresco.helper.utils.DensityUtil.dipToPixels(getContext(), 147.0F);
    }

    // Moves below the limit are left to the children instead of the drawer
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is filtered; down and up events still reach the drawer's own
        // interception.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() > touchLimit) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

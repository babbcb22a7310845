/*
 * Vertical NestedScrollView that declines to intercept once a gesture has moved further
 * horizontally than vertically, so children that scroll horizontally keep the events. Movement on
 * each axis is summed from the down event across every move, and the two totals are compared on
 * each move.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CanHorizontalScrollView extends NestedScrollView {

    public CanHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CanHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Running sums of absolute movement on each axis. They are reset on each down so that gestures
     * don't mix.
     */
    float totalDx = 0;
    float totalDy = 0;
    float lastX = 0;
    float lastY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The action is not masked, so pointer-down and pointer-up actions fall to default and
        // reach the superclass unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float nextX = ev.getX();
                float nextY = ev.getY();
                totalDx += Math.abs(nextX - lastX);
                totalDy += Math.abs(nextY - lastY);

                lastX = nextX;
                lastY = nextY;
                // Totals are compared, not the latest step: moves of (10,2) and then (1,8) give 11
                // against 10, so interception is still declined. Returning false skips the
                // superclass check for this event.
                if (totalDx > totalDy) {
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

/*
 * ViewPager that decides interception from its current page and the swipe direction. A down always
 * runs the superclass check. On a move, while more than one page view is attached and page 1 is
 * shown, a leftward move is not intercepted and is left to the page's children; every other move
 * defers to the superclass. Up and cancel are never intercepted.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DeleteItemViewpager extends ViewPager {

    public DeleteItemViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float lastX;
    private float lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float currenX = e.getX();
        float currenY = e.getY();
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // The result is ignored, but the call lets ViewPager record the down position and
                // pointer that it uses to detect drags on later moves.
                boolean on = super.onInterceptTouchEvent(e);
                currenX = e.getX();
                currenY = e.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(currenX - lastX);
                float dy = Math.abs(currenY - lastY);
                //判断是否是左右滑动
                int pageCount = getChildCount();
                if (pageCount > 1) {
                    if (getCurrentItem() == 1) {
                        // Finger moving left, because x decreased. The early returns skip the
                        // update at the end, so lastX keeps the position recorded at the last down
                        // or leftward move.
                        if (lastX > currenX) {

                        } else {
                            return super.onInterceptTouchEvent(e);
                        }
                    } else {
                        return super.onInterceptTouchEvent(e);
                    }
                } else {
                    return super.onInterceptTouchEvent(e);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        lastX = currenX;
        lastY = currenY;
        // Down, leftward moves on page 1, up and cancel all end here, so the pager does not claim
        // the gesture on those events.
        return false;
    }
}

/*
 * A RecyclerView that settles, once per gesture, whether a drag is horizontal or vertical, and
 * gives a downward pull back to its parent when the list is already at its top. On ACTION_DOWN it
 * records the raw touch point, caches isAtTop() and stops the parent from intercepting. The first
 * MOVE past touch slop fixes the direction for the rest of the gesture. isAtTop understands
 * LinearLayoutManager and SpannedGridLayoutManager; with any other layout manager and at least one
 * child it reports false.
 */
package com.drarotro.view.topicpagerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.view.SpannedGridLayoutManager;

public class ScrollRecyclerView extends RecyclerView {
    /**
     * Cached at ACTION_DOWN, so the whole gesture is judged by where the list stood when it began.
     */
    boolean atTop = true;
    private float downX,downY;
    private int touchSlop = 4;
    /**
     * 0 means undecided, 1 horizontal, 2 vertical; it is reset on each down, and MOVE events are
     * only measured while it is 0.
     */
    private int scrollDirection;

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the fallback of 4 with the device's scaled slop.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            atTop = isAtTop();
            scrollDirection = 0;
            // Holds the parent off until the drag direction is known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && scrollDirection == 0) {
            float xDistance = Math.abs(downX - event.getRawX());
            float yDistance = Math.abs(downY - event.getRawY());
            // Both comparisons are strict, so a diagonal move with equal x and y distance stays
            // undecided; with slop 8, dx 10 and dy 3 gives horizontal.
            if (xDistance > yDistance && xDistance > touchSlop) {
                scrollDirection = 1;
            } else if (yDistance > xDistance && yDistance > touchSlop) {
                scrollDirection = 2;
                // pulling down while already at the top: hand the gesture back to the parent
                if (downY < event.getRawY()) {
                    if (atTop) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        // Lets the parent intercept again and returns true, so this view takes the
                        // rest of the gesture from its own children.
                        return true;
                    }
                }
            }
        }
        // Every other case falls back to RecyclerView's own interception.
        return super.onInterceptTouchEvent(event);
    }

    public boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        } else {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int topPostion = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstVisiableChildView = getChildAt(0);
                if(firstVisiableChildView == null) {
                    return true;
                }
                // The first adapter item must be visible and flush with the top; a first item
                // scrolled to top -20, or a position of -1 when none is found, counts as not at
                // top.
                if (topPostion == 0 && firstVisiableChildView.getTop() == 0) {
                    return true;
                }
            }

            if (layoutManager instanceof SpannedGridLayoutManager) {
                int topPostion = ((SpannedGridLayoutManager) layoutManager).getFirstVisiblePosition();
                View firstVisiableChildView = getChildAt(0);
                if(firstVisiableChildView == null) {
                    return true;
                }
                if (topPostion == 0 && firstVisiableChildView.getTop() == 0) {
                    return true;
                }
            }

            return false;
        }
    }
}

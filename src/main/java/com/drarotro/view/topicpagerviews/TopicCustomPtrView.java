/*
 * A pull-to-refresh frame that expects a RecyclerView as its first child and runs the same
 * direction lock as ScrollRecyclerView in both onInterceptTouchEvent and onTouchEvent. On down it
 * caches whether that child can still scroll and blocks the parent from intercepting. When the
 * first decided move is a vertical downward drag with the list at top, the parent is allowed to
 * intercept again. It never forces interception itself; both overrides return what
 * AnimPtrFrameLayout decides.
 */
package com.drarotro.view.topicpagerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.view.ptr.AnimPtrFrameLayout;

public class TopicCustomPtrView extends AnimPtrFrameLayout {

    boolean atTop = true;
    boolean atBottom = true;
    private float downX,downY;
    /**
     * Stays 4 pixels when the view is built through the three-argument constructor, which does not
     * read ViewConfiguration.
     */
    private int touchSlop = 4;
    /**
     * Same codes as in ScrollRecyclerView: 0 undecided, 1 horizontal, 2 vertical.
     */
    private int scrollDirection;

    public TopicCustomPtrView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TopicCustomPtrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            atTop = isAtTop();
            atBottom = isAtBottom();

            scrollDirection = 0;
            // Keeps ancestors from taking the gesture before its direction is known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && scrollDirection == 0) {
            float xDistance = Math.abs(downX - event.getRawX());
            float yDistance = Math.abs(downY - event.getRawY());
            if (xDistance > yDistance && xDistance > touchSlop) {
                scrollDirection = 1;
            } else if (yDistance > xDistance && yDistance > touchSlop) {
                scrollDirection = 2;

                // Raw y having grown since the down means the finger moved down, a pull.
                if (downY < event.getRawY()) {
                    if (atTop) {
                        // Unlike ScrollRecyclerView there is no early return, so the intercept
                        // decision still comes from the superclass.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Repeats the tracking for events this view handles itself; both methods share downX,
        // downY and scrollDirection, so a second down simply resets them again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            // Only atTop is refreshed here; atBottom keeps the value from the last intercepted
            // down.
            atTop = isAtTop();

            scrollDirection = 0;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && scrollDirection == 0) {
            float xDistance = Math.abs(downX - event.getRawX());
            float yDistance = Math.abs(downY - event.getRawY());
            if (xDistance > yDistance && xDistance > touchSlop) {
                scrollDirection = 1;
            } else if (yDistance > xDistance && yDistance > touchSlop) {
                scrollDirection = 2;

                if (downY < event.getRawY()) {
                    if (atTop) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * No children, or a first child that is not a RecyclerView, count as at top, so a pull is
     * handed to the parent.
     */
    public boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        } else {
            if (getChildAt(0) instanceof RecyclerView) {
                // canScrollVertically(-1) is false only when the list cannot move further up.
                return !((RecyclerView)getChildAt(0)).canScrollVertically(-1);
            } else {
                return true;
            }
        }
    }

    private boolean isAtBottom() {
        if (getChildCount() == 0) {
            return true;
        } else {
            if (getChildAt(0) instanceof RecyclerView) {
                // Uses direction 1, so this is true once the list cannot scroll further down.
                return !((RecyclerView)getChildAt(0)).canScrollVertically(1);
            } else {
                return true;
            }
        }
    }

}

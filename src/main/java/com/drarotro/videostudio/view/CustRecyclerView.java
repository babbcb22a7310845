/*
 * A RecyclerView that settles, early in each gesture, whether it or its ancestors take the drag.
 * On ACTION_DOWN it stores the raw touch point and whether it is at the end of its content, and
 * bars the parent from intercepting. touchState 0 is undecided, 1 keeps the drag here, and 2 frees
 * the parent and grandparent to intercept. In state 2 this view eats the remaining moves and
 * onTouchEvent returns false.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

public class CustRecyclerView extends RecyclerView {
    private float downX;
    private float downY;
    private int touchSlop = 4;//手指滑动的阀值，一般为4
    /**
     * Captured only on ACTION_DOWN, so content reaching its end during a drag is not noticed until
     * the next gesture.
     */
    boolean atBottom;
    private int touchState;

    public CustRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获得scaled的最小touch阀值（不受手机分辨率的影响）
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    public CustRecyclerView(Context context) {
        this(context, null);
    }
    public CustRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录触点
            downY = event.getRawY();
            atBottom = isAtBottom();
            touchState = 0;
            downX = event.getRawX();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // 未决策模式
            if (touchState == 0) {

                // dy is positive when the finger travels up: from 600 to 570 gives dy 30, a drag
                // toward the end once it passes touchSlop.
                float dy = downY - event.getRawY();
                float adY = Math.abs(dy);
                float adX = Math.abs(downX - event.getRawX());
                if (adY>touchSlop) { // 判定为垂直滑动
                    if (dy > 0) {
                        if (atBottom) {
                            touchState = 2;
                            getParent().requestDisallowInterceptTouchEvent(false);
                            // Returning true skips super, so this view ignores the move while the
                            // parent may intercept the next one.
                            return true;
                        }
                    } else if (dy < 0) {
                        if (!canScrollUp(this)) {
                            touchState = 2;
                            getParent().requestDisallowInterceptTouchEvent(false);
                            getParent().getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    }
                    // Scrolling is still possible in this direction, so the view keeps the drag
                    // and later moves go straight to super.
                    touchState = 1;
                } else if (adX > adY && adX > touchSlop) {
                    // A sideways drag hands off, but the parents are only released on the next
                    // move by the state 2 branch.
                    touchState = 2;

                } else {

                    // A small downward drag at the top is handed off without waiting for the slop.
                    if (dy < 0) {

                        if (!canScrollUp(this)) {
                            touchState = 2;
                            getParent().requestDisallowInterceptTouchEvent(false);
                            getParent().getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    }
                }
            } else if (touchState == 2) {
                getParent().requestDisallowInterceptTouchEvent(false);
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        // ACTION_UP, ACTION_CANCEL and the rest always go to super.
        return super.dispatchTouchEvent(event);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (touchState == 2) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
    private boolean isAtBottom() {
        // The 2 px allowance lets offset 1500, height 500 and range 2001 count as the bottom,
        // since 2000 is at least 1999.
        return computeVerticalScrollOffset() + getMeasuredHeight() >= computeVerticalScrollRange()-2;
    }

    private boolean canScrollUp(View view) {
        // The view passed in is always this RecyclerView, never an AbsListView, so below API 14
        // only getScrollY is tested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0 ;
            }
        } else {
            return view.canScrollVertically(-1);
        }
    }
}

/*
 * ScrollView that hands an upward drag to its parent once its content is already scrolled to the
 * end. On each down it records the raw y and whether it is at the bottom, and it blocks parent
 * interception. The first move past touch slop then decides, once per gesture, whether this view
 * keeps scrolling or releases the gesture. While released, onTouchEvent refuses the remaining
 * events.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CustScrollView extends ScrollView {
    private float downRawY;
    private int touchSlop = 4;//to prevent touch jitter, set default 4 px

    private int interceptState;//0 -> undecided; 1 -> scrolling itself; 2 -> handed over to the parent
    boolean atBottom;

    public CustScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Both constructors reach this one, so the 4 px default is always replaced by the device's
        // scaled slop.
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Assumes at least one child: with none, getChildAt(0) returns null and this call throws.
        this.getChildAt(0).setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downRawY = ev.getRawY();
            // The bottom state is sampled only at the down, so scrolling during the gesture does
            // not change the decision.
            atBottom = isAtBottom();
            interceptState = 0;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && interceptState == 0) {
            float moveRawY = ev.getRawY();
            // Positive when the finger moved up. With a slop below 20, a down at 800 and a move at
            // 780 with atBottom set gives state 2 and releases the gesture; the same drag downward
            // gives state 1.
            float capitalY = downRawY - moveRawY;
            if (Math.abs(capitalY) > touchSlop) {
                if (capitalY > 0 && atBottom) {
                    interceptState = 2;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                } else {
                    interceptState = 1;
                }
            }
        }


        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (interceptState == 2) {
            // Once the gesture is handed over, this view consumes none of its remaining events.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Whether current scrollView is scrolled to the end of its content
     */
    private boolean isAtBottom() {
        int y = getScrollY();

        // Allows 2 px of tolerance: scrollY 1000, height 800 and range 1801 give 1800 >= 1799,
        // which counts as the bottom.
        return y + this.getMeasuredHeight() >= this.computeVerticalScrollRange() - 2;
    }
}

/*
 * Forwards touches in a bottom band 88 dp tall to the second child and then the first, then lets
 * FrameLayout decide interception as usual.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.drarotro.utils.ScreenUtils;

public class VniTimeBarFragment extends FrameLayout {
    public VniTimeBarFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VniTimeBarFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getY() is in this layout's coordinates but is compared with the screen height, so the
        // band matches the screen bottom only when this layout starts at the top of the screen.
        if (getChildCount() >= 2 && ev.getY() > ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.dp2px(getContext(), 88f)) {
            getChildAt(1).dispatchTouchEvent(ev);
            getChildAt(0).dispatchTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }
}

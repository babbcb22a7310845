package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.drarotro.utils.ScreenUtils;

public class CustomFragment extends FrameLayout {
    public CustomFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Requires two children. y is relative to this view, so the 44 dp band matches the screen
     * bottom only when this view starts at the screen top. Events in the band reach children 1 and
     * 0 directly instead of through normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final float y = ev.getY();
        if( y > ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.dp2px(getContext(), 44.0F)){
            return getChildAt(1).dispatchTouchEvent(ev) | getChildAt(0).dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }
}

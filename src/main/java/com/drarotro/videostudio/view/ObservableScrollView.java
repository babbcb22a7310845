/*
 * A HorizontalScrollView that reports each horizontal scroll change to an optional listener and
 * can block user scrolling. Blocking works through a touch listener that consumes events before
 * the view's own scroll handling. The listener receives only the new and old x offsets.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ObservableScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScroll(int scrollX, int oldScrollX);
    }

    private OnScrollChangedListener scrollListener;

    public void setScrollViewListener(OnScrollChangedListener l) {
        scrollListener = l;
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call replaces the previous touch listener. When disabled, the listener consumes every
     * touch so onTouchEvent never scrolls, though programmatic scrolls still happen.
     */
    public void setScrollEnable(final boolean enabled) {
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !enabled;
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            // Vertical offsets are dropped because only horizontal movement is forwarded.
            scrollListener.onScroll(l, oldl);
        }
    }

}

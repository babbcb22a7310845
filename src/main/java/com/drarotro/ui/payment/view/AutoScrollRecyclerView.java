/*
 * Scrolls the list sideways on its own, 2 pixels every 12 ms, through a static runnable that
 * re-posts itself while both the running and started flags are set. startAutoScroll and
 * stopAutoScroll switch those flags and add or remove the pending callback. A finger down pauses
 * scrolling, and the end of the gesture resumes it, but only after auto scroll has been started at
 * least once. Detaching from the window removes the pending callback.
 */
package com.drarotro.ui.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoScrollRecyclerView extends RecyclerView {
    AutoScrollRunnable scrollRunnable;
    //标识已经开始过自动滚动，触摸结束后据此恢复滚动
    private boolean started;
    //是否正在自动滚动中
    private boolean running;

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollRunnable = new AutoScrollRunnable(this);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollRunnable = new AutoScrollRunnable(this);
    }

    /**
     * 开始滚动
     */
    public void startAutoScroll() {
        // Clearing any pending callback first keeps repeated calls from leaving two runnables
        // posted, which would double the scroll speed.
        if (running) {
            stopAutoScroll();
        }
        started = true;
        running = true;
        postDelayed(scrollRunnable, 12);
    }

    /**
     * 停止滚动
     */
    public void stopAutoScroll() {
        running = false;
        // started is left true, so the next touch end still restarts scrolling.
        removeCallbacks(scrollRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //如果自动滚动被手动触发拖动，则停止自动滚动一次
                if (running) {
                    stopAutoScroll();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                //如果滚动触发前已经处于开始滚动状态，则在触摸结束后自动重新开始滚动
                if (started) {
                    startAutoScroll();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    static class AutoScrollRunnable implements Runnable {
        private final WeakReference<AutoScrollRecyclerView> viewRef;

        public AutoScrollRunnable(AutoScrollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            // The view is held weakly so a queued runnable does not keep a detached view alive;
            // once the view is collected, the loop just ends.
            AutoScrollRecyclerView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Both flags are checked on every tick, so stopAutoScroll ends the loop even for a run
            // already taken off the queue; 2 px per 12 ms is about 167 px per second.
            if (view.running && view.started) {
                view.scrollBy(2, 0);
                view.postDelayed(view.scrollRunnable, 12);
            }
        }
    }
}

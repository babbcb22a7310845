/*
 * Layout that watches touches headed for its children and reports gestures to a
 * ZoomGestureListener. dispatchTouchEvent sees every event: it arms a long press for downs inside
 * a horizontal band, cancels it past the touch slop, and signals touch end. onInterceptTouchEvent
 * counts pointers, reports horizontal scrolling and posts an EditorItemLayout to EventBus on lift.
 * It takes the gesture over once two fingers move or while audio is recording. onTouchEvent then
 * turns changes in the horizontal finger span into zoom deltas.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.EditorItemLayout;
import com.kwai.common.android.DensityUtils;

import org.greenrobot.eventbus.EventBus;

public class ZoomView extends RelativeLayout{
    private ZoomGestureListener listener;

    float pinchDistance;
    private float downLocalX = 0;
    private float downLocalY = 0;
    float rawDownX;
    long downTime;

    private boolean audioRecording = false;
    int activePointers;
    private EditorActivity activity;

    /**
     * 20 px until setActivity replaces it with 5 dp.
     */
    private int touchSlop = 20;
    int marginPx;
    private int downX;
    private int downY;
    private boolean moved;
    /**
     * X of the latest intercepted down or move; the long press reports it.
     */
    float lastX;

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        marginPx = DensityUtils.dp2px(context, 5);
    }

    public void setCallBack(ZoomGestureListener callBack) {
        this.listener = callBack;
    }

    public void setAudioRecord(boolean isRecording) {
        this.audioRecording = isRecording;
    }

    public void setActivity(EditorActivity activity) {
        this.activity = activity;
        touchSlop = DensityUtils.dp2px(activity, 5);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    // Cancels the pending long press once the finger leaves the down point by more
                    // than the slop on either axis. The check stops after the first such move.
                    if (Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop) {
                        moved = true;
                        removeCallbacks(longPressRunnable);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // Long press is armed only for downs between 154 dp and 224 dp from the view's
                // top; at density 3 that is 462 to 672 px.
                if (y >= DensityUtils.dp2px(getContext(), 154) && y <= DensityUtils.dp2px(getContext(), 154 + 70)) {
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (listener != null) {
                    listener.onTouchEnd();
                }
                // The list's touching flag is cleared on every lift unless its scrollState is 1.
                if (activity != null && activity.thumbnailListview.scrollState != 1) {
                    activity.thumbnailListview.touching = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLongPress(lastX);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 录音时拦截所有触摸事件
                if (audioRecording) return true;
                activePointers = 1;
                downLocalX = event.getX();
                downLocalY = event.getY();
                rawDownX = event.getRawX();
                downTime = System.currentTimeMillis();
                lastX = event.getX();

                break;
            case MotionEvent.ACTION_POINTER_UP:
                activePointers--;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downLocalX;
                event.getY();
                lastX = event.getX();
                // Fires on every move whose total horizontal distance from the down point is at
                // least 10 px, not only once per gesture.
                if (Math.abs(dx) >= 10) {
                    if (listener != null) {
                        listener.onScrollStart();
                    }
                }
                // With a second finger down, intercepting sends children a cancel and routes later
                // events to onTouchEvent for zooming.
                if (activePointers >= 2) {
                    // 双指操作拦截事件，表示在缩放。
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointers = 0;
                // Reached only while children still receive the gesture. It posts the lift's raw
                // coordinates with startTime 1 to the default bus.
                EditorItemLayout touchEvent = new EditorItemLayout(event.getRawX(), event.getRawY());
                touchEvent.startTime = 1;
                EventBus.getDefault().post(touchEvent);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                removeCallbacks(longPressRunnable);
                // A second finger cancels the long press and sets the baseline span that
                // onTouchEvent compares against.
                pinchDistance = pinchSpan(event);
                activePointers++;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 这里处理双指缩放效果
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() >= 2) {
            final float span = pinchSpan(event);
            // Changes within 1 px are ignored and the baseline is kept, so slow drift builds up
            // until it is reported in one step. Baseline 200 and span 201.5 send +1.5, and
            // spreading the fingers closer sends negative values.
            if (span > pinchDistance + 1) {
                dispatchZoom(span - pinchDistance);
                pinchDistance = span;
            }
            if (span < pinchDistance - 1) {
                dispatchZoom(span - pinchDistance);
                pinchDistance = span;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private float pinchSpan(MotionEvent event) {
        // Uses only the first two pointers' x distance, so a purely vertical pinch yields no zoom.
        float xSpan = Math.abs(event.getX(0) - event.getX(1));
        // 只计算水平方向的距离
        return xSpan;
    }

    private void dispatchZoom(float dz) {
        if (this.listener != null) {
            this.listener.onZoom(dz);
        }
    }

    public interface ZoomGestureListener {
        abstract void onZoom(float dz);

        /**
         * 检测到水平滑动时回调
         */
        void onScrollStart();

        void onTouchEnd();

        void onLongPress(float x);
    }
}

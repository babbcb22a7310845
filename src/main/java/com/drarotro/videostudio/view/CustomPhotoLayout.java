/*
 * Moves a panel, the first child, up and down by changing its top margin. It snaps the panel to
 * the top (0), to a middle stop 200dp down, or to a bottom stop one screen height down, and
 * reports each stop through PanelCallback. dispatchTouchEvent counts fingers and records the
 * starting pinch distance, and onInterceptTouchEvent takes over mostly vertical drags.
 * onTouchEvent then reports pinch changes, moves a record line in SelectActivity, drags the panel,
 * or on a tap asks the camera preview to focus. panelState, which animateTopMargin sets, gates the
 * pinch, record-line and focus paths to the bottom stop (2); setSelectActivity and setSelectView
 * must be called before touches arrive because both are used without null checks.
 */
package com.drarotro.videostudio.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.drarotro.videostudio.ui.script.SelectActivity;
import com.drarotro.videostudio.ui.script.SelectView;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ScreenUtils;

public class CustomPhotoLayout extends RelativeLayout {

    // 中间偏移
    private int midOffset;
    // 底部偏移
    private int bottomOffset;

    private View contentView;
    private int touchSlop;

    private float lastY;
    private float lastX;
    private float pressDownX;
    private float pressDownY;

    /**
     * Counts the fingers down; once a pull has begun it stops changing, so a finger added after a
     * drag starts never becomes a pinch.
     */
    private int pointerCount = 0;
    /**
     * Set once onPullDown has fired in this gesture and cleared by each new ACTION_DOWN.
     */
    private boolean pulled = false;
    /**
     * Once a pinch has started, the rest of the gesture neither drags the panel nor counts as a
     * tap.
     */
    private boolean pinching = false;

    private PanelCallback callback;

    private boolean canMove = true;

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setSelectActivity(SelectActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    private SelectActivity selectActivity;

    public interface PanelCallback {
        /**
         * 拖动监听
         */
        void onPullDown();

        /**
         * 双指缩放距离变化监听
         */
        void onScroll(float distance);

        /**
         * 状态监听
         */
        void onStateChanged(int state);
    }

    public CustomPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes(context);
    }

    public CustomPhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes(context);
    }

    /**
     * bottomOffset is the full screen height, which puts the panel's top edge at the bottom of the
     * screen.
     */
    private void initSizes(Context context) {
        midOffset = DensityUtils.dp2px(context, 200f);
        bottomOffset = ScreenUtils.getScreenHeight(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
    }

    private float deltaY = 0f;

    public void setSelectView(SelectView selectView) {
        this.selectView = selectView;
    }

    private SelectView selectView;

    public void setCallback(PanelCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is masked so extra fingers' pointer downs and ups are seen; every event is
        // passed on unchanged after counting.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pulled = false;
                pinching = false;
                pointerCount = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!pulled) {
                    // The spacing when the second finger lands is the baseline for the pinch
                    // changes measured in onTouchEvent.
                    pinchDistance = spacing(ev);
                    pointerCount++;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (!pulled){
                    pointerCount--;
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    float pinchDistance;
    private float lastTouchY = 0f;
    private float touchStartY = 0f;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                interceptStartY = ev.getY();
                interceptStartX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float interceptDeltaX = ev.getX() - interceptStartX;
                float interceptDeltaY = ev.getY() - interceptStartY;
                if (contentView.getTop() == 0) {
                    // At the top stop, only a downward drag beyond the touch slop is taken, and
                    // only when selectView.isFirstItemNearTop() is false; below the top, vertical
                    // drags in either direction are taken. The |dy/dx| > 1 test requires a mostly
                    // vertical move: dx of 0 gives infinity, which passes, and both 0 give NaN,
                    // which fails.
                    if (Math.abs(interceptDeltaY / interceptDeltaX) > 1
                            && (interceptDeltaY > touchSlop)
                            && (!selectView.isFirstItemNearTop())) {
                        return true;
                    }
                } else if (contentView.getTop() > 0) {
                    if (Math.abs(interceptDeltaY / interceptDeltaX) > 1
                            && (Math.abs(interceptDeltaY) > touchSlop)) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                interceptStartY = 0;
                interceptStartX = 0;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * ACTION_DOWN returns true so this layout receives the moves and the up of any gesture it
     * intercepted or that no child took.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                lastTouchY = event.getY();
                pressDownX = event.getX();
                pressDownY = event.getY();
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // With two or more fingers at the bottom stop, a spacing change of more than 1 px
                // goes to onScroll as a signed difference and becomes the new baseline; e.g.
                // spacing growing from 300 to 305 reports 5.
                if (pointerCount >= 2 && panelState == 2) {
                    float newDistance = spacing(event);
                    if (newDistance > pinchDistance + 1) {
                        notifyScroll(newDistance - pinchDistance);
                        pinchDistance = newDistance;
                    }
                    if (newDistance < pinchDistance - 1) {
                        notifyScroll(newDistance - pinchDistance);
                        pinchDistance = newDistance;
                    }
                    pinching = true;
                } else if (pinching) {

                } else if (selectActivity.focusState != 0 && panelState == 2) {
                    // When a record line is active at the bottom stop, the move along the axis
                    // matching rotationDegree (Y for 0 and 180, X otherwise) goes to
                    // moveRecordLine at a third of its size, inverted for 180 and 270. For
                    // example, a 30 px downward move at 0 degrees gives 10, and a move mostly
                    // along the other axis passes 0.
                    float sign = 0f;
                    if (selectActivity.rotationDegree==0 || selectActivity.rotationDegree==180) {
                        if (Math.abs(event.getY() - lastY) > 0 && Math.abs(event.getY() - lastY) > Math.abs(event.getX() - lastX)) {
                            sign = (event.getY() - lastY) / 3;
                            if (selectActivity.rotationDegree==180) sign = (lastY - event.getY()) / 3;
                        }
                    }else {
                        if (Math.abs(event.getX() - lastX) > 0 && Math.abs(event.getX() - lastX) > Math.abs(event.getY() - lastY)) {
                            sign = (event.getX() - lastX) / 3;
                            if (selectActivity.rotationDegree==270) sign = (lastX - event.getX()) / 3;
                        }
                    }
                    selectActivity.moveRecordLine(sign);
                } else if (canMove) {
                    // 初始化
                    if (lastTouchY == 0f) {
                        lastTouchY = event.getY();
                    }
                    //  deltaY参数用于判断抬起手指时panel向上还是向下滑动
                    deltaY = event.getY() - lastTouchY;
                    // Cancelling lets a finger catch the panel mid-snap without the animator
                    // overwriting the margin it is dragging.
                    if (topMarginAnimator != null) {
                        topMarginAnimator.cancel();
                    }
                    RelativeLayout.LayoutParams params = (LayoutParams) contentView.getLayoutParams();
                    int topMargin = (int) (params.topMargin + (deltaY));
                    // The margin is clamped at 0 so the panel cannot go above the top; there is no
                    // lower clamp.
                    params.topMargin = topMargin < 0 ? 0 : topMargin;
                    contentView.setLayoutParams(params);
                    lastTouchY = event.getY();
                    // onPullDown fires once the finger is more than the touch slop from the
                    // intercepted down point, except for a downward drag at the bottom stop; it
                    // can fire again on each later move of the gesture.
                    if (callback != null && Math.abs(event.getY() - interceptStartY) > touchSlop
                            && !(panelState == 2 && (event.getY() - interceptStartY > 0))) {
                        callback.onPullDown();
                        pulled = true;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerCount = 0;
                lastX = event.getX();
                lastY = event.getY();
                // After a pinch at the bottom stop the up only clears the baseline; since
                // pinchDistance is set whenever a second finger lands, a two-finger gesture at the
                // bottom never counts as a tap.
                if (pinchDistance != 0 && panelState == 2) {
                    pinchDistance = 0;
                } else if (pinching) { // nothing
                } else if (Math.abs(lastY - pressDownY) < DensityUtils.dp2px(selectActivity,5f) && Math.abs(lastX - pressDownX) < DensityUtils.dp2px(selectActivity,5f)) {
                    // An up within 5dp of the down on both axes is a tap, which focuses the camera
                    // at that point only at the bottom stop with a preview present, and sets
                    // focusState to 1.
                    if (selectActivity.cameraPreview != null&& panelState == 2) {
                        selectActivity.cameraPreview.focusOnTouch(event);
                        selectActivity.showFocusAt(event.getX(), event.getY());
                        selectActivity.focusState = 1;
                    }
                } else if (selectActivity.focusState != 0 && panelState == 2) { // record line drag, nothing
                } else if (canMove){
                    // Snap on release: if the last move was upward, the panel goes to the middle
                    // stop when below it and to the top otherwise. If it was downward, the panel
                    // goes to the bottom when at or below the middle and to the middle otherwise.
                    // With midOffset 600 px, a panel at 700 moving up goes to 600, at 400 moving
                    // down goes to 600, and at 650 moving down goes to the bottom; releases within
                    // the slop leave it in place.
                    if (Math.abs(event.getY() - interceptStartY) > touchSlop) {
                        if (deltaY < 0) {
                            animateTopMargin(contentView.getTop() > midOffset ? midOffset : 0);
                        } else {
                            animateTopMargin(contentView.getTop() >= midOffset ? bottomOffset : midOffset);
                        }
                    }
                    // Reset to 0 so the first move of the next drag reinitialises lastTouchY.
                    touchStartY = 0;
                    lastTouchY = 0;
                }
                pinchDistance = 0;
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * -1 until the first down reaches onInterceptTouchEvent, and 0 after each up.
     */
    private float interceptStartY = -1;
    private float interceptStartX = -1;

    // 1: 中间偏移, 2: 底部偏移, 0: 其他位置
    int panelState = 1;

    private ValueAnimator topMarginAnimator;

    public void moveToBottom() {
        animateTopMargin(bottomOffset);
    }

    public void moveToTop() {
        animateTopMargin(0);
    }

    /**
     * Animates the panel's top margin from its current value to the target over 300 ms, cancelling
     * any earlier snap first so two animators never write the margin.
     */
    private void animateTopMargin(final int to) {
        final RelativeLayout.LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        if (topMarginAnimator != null) {
            topMarginAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, to);
        topMarginAnimator = animator;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.topMargin = (int) animation.getAnimatedValue();
                contentView.setLayoutParams(params);
            }
        });

        int duration = 300;

        animator.setDuration(duration);
        animator.start();

        // State and report change only when a callback is set. A target of midOffset gives 1,
        // bottomOffset gives 2 and anything else 0; the report waits for the animation to end,
        // except for state 0, which is posted at once.
        if (callback != null) {
            if (to == midOffset) {
                panelState = 1;
            } else if (to == bottomOffset) {
                panelState = 2;
            } else {
                panelState = 0;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onStateChanged(panelState);
                }
            }, panelState == 0 ? 0 : duration);
        }
    }

    private void notifyScroll(float offset) {
        if (callback != null) {
            callback.onScroll(offset);
        }
    }

    /**
     * Straight-line distance between the first two pointers; the event must carry at least two
     * pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}

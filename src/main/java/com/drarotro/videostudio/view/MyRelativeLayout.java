/*
 * Turns raw touches into drag, pinch-scale, two-finger rotate and click callbacks on a
 * RelativeLayoutListener, and can force a fixed pixel size. onInterceptTouchEvent decides whether
 * a gesture is taken from the children. Once it is, onTouchEvent keeps the pointer state in shared
 * fields and turns each MOVE into listener calls. A child that received the DOWN itself should
 * call beginDrag, because this layout's onTouchEvent then never sees that DOWN. The enabled flag
 * and the two lock flags gate all of this, and setSizeDp feeds the fixed size that onMeasure
 * applies.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import com.kwai.common.android.DensityUtils;

public class MyRelativeLayout extends RelativeLayout {
    /**
     * When false, both touch methods hand every event to RelativeLayout, so no gesture state
     * changes and no listener is called.
     */
    public boolean enabled = true;
    private boolean dragging = false;
    private boolean multiTouch = false;
    /**
     * pinchDistance is the pointer spacing at the last scale report. downX and downY are the DOWN
     * position in view coordinates, used only by the intercept test.
     */
    private float pinchDistance, downX, downY;
    /**
     * Raw screen position of the last drag report. Raw coordinates are unaffected when the
     * listener moves this layout under the finger, so the drag deltas stay consistent.
     */
    private PointF lastPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Vector from pointer 1 to pointer 0 at the previous move, used as the baseline for the next
     * rotation step.
     */
    private PointF lastVector = new PointF();

    /**
     * Drag, scale and rotate are reported only while this flag and gestureEnabled are both true.
     * Clicks ignore both flags.
     */
    private boolean unLockEnabled = true;
    private RelativeLayoutListener listener;
    private ScaleGestureDetector scaleDetector = null;
    public int fixedWidth;
    public int fixedHeight;
    private boolean scaling = false;
    /**
     * Value returned for DOWN, UP and small moves, so false lets children keep simple taps. It is
     * set through setLanjie.
     */
    private boolean interceptTouch = true;
    private boolean gestureEnabled = true;
    /**
     * Running angle in radians, read and rewritten only by calcAngle.
     */
    private float lastAngle = 0;

    public void setLanjie(boolean intercept) {
        this.interceptTouch = intercept;
    }

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Last answer given by onInterceptTouchEvent. It is returned unchanged for actions that no
     * case handles.
     */
    private boolean intercepted;
    /**
     * Raw DOWN position. At UP or CANCEL it is overwritten with the total displacement for the
     * click test.
     */
    private float startRawX;
    private float startRawY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                intercepted = interceptTouch;
                break;
            case MotionEvent.ACTION_MOVE:
                // Claims the move only when the finger is 10 px or more away from DOWN on both
                // axes. For example, DOWN at (100,100) and a move to (150,105) differs by only 5
                // on y, so the interceptTouch setting is kept.
                if (Math.abs(downX - ev.getX()) < 10 ||
                        Math.abs(downY - ev.getY()) < 10) {
                    intercepted = interceptTouch;
                } else {
                    intercepted = true;
                }
                Log.e("jajaj", "move拦截状态" + (downX - ev.getX()));
                break;
            case MotionEvent.ACTION_UP:
                intercepted = interceptTouch;
                break;
            // A second finger always claims the gesture, so pinch and rotate reach this layout
            // even when a child took the first finger.
            case MotionEvent.ACTION_POINTER_DOWN:
                intercepted = true;
                break;
        }
        return intercepted;
    }

    /**
     * Seeds the drag baseline and the click start point from a DOWN that a child consumed, so the
     * first MOVE delivered here yields a small delta instead of one measured from a stale point.
     */
    public void beginDrag(MotionEvent event) {
        dragging = true;
        lastPoint.set(event.getRawX(), event.getRawY());
        startRawX = event.getRawX();
        startRawY = event.getRawY();
    }

    /**
     * Set once any single step of 10 px or more is seen during the gesture, which suppresses the
     * click at UP.
     */
    private boolean moved = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }

        float deltaX;
        float deltaY;
        float scale;
        float space;
        float rotate;
        PointF vector;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                multiTouch = false;
                scaling = false;
                lastPoint.set(event.getRawX(), event.getRawY());
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                moved = false;
                break;

            case MotionEvent.ACTION_MOVE:

                // The deltas are measured from the last reported drag point rather than from DOWN,
                // so onDrag receives increments.
                deltaX = event.getRawX() - lastPoint.x;
                deltaY = event.getRawY() - lastPoint.y;
                if (Math.abs(deltaX) >= 10 || Math.abs(deltaY) >= 10) {
                    moved = true;
                }

                //set multi touch enable
                if (event.getPointerCount() == 2 && !multiTouch && !scaling) {
                    // Sets up the pinch baseline when a two-pointer MOVE arrives without a
                    // POINTER_DOWN seen here. This is the normal path after onInterceptTouchEvent
                    // claims the second finger, because the intercepted POINTER_DOWN itself is not
                    // passed to onTouchEvent.
                    multiTouch = true;
                    scaling = true;

                    PointF cPoint = calcMidPoint(event);
                    midPoint.set(cPoint.x, cPoint.y);

                    pinchDistance = calcSpacing(event);
                    lastVector.set(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));

                }

                //translate
                if (dragging && gestureEnabled && unLockEnabled) {
                    // Only single-pointer moves drag. lastPoint advances only here, which keeps
                    // each reported delta incremental.
                    if (event.getPointerCount() == 1) {
                        if (listener != null) {
                            listener.onDrag(deltaX, deltaY);
                        }
                        lastPoint.set(event.getRawX(), event.getRawY());
                    }
                }

                //scale
                if (scaling && gestureEnabled && unLockEnabled) {
                    // Reports the ratio to the previous spacing once it changes by more than 1 px.
                    // For example, spacing 200 then 220 gives 1.1, and the baseline becomes 220
                    // for the next step.
                    space = calcSpacing(event);
                    if (space > pinchDistance + 1 || space < pinchDistance - 1) {
                        scale = space / pinchDistance;
                        if (listener != null) {
                            listener.onScale(scale);
                        }
                        pinchDistance = space;
                    }
                }

                //rotate
                if (multiTouch && gestureEnabled && unLockEnabled) {

                    // calcAngle compares this vector with the previous one. The result is then
                    // stored as the next baseline.
                    vector = new PointF(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    rotate = calcAngle(lastVector, vector);
                    if (listener != null) {
                        listener.onRotate(rotate);
                    }
                    lastVector.set(vector.x, vector.y);

                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                //set multi touch enable
                dragging = false;
                // Only the transition to two pointers sets a baseline. A third finger leaves the
                // pinch state untouched.
                if (event.getPointerCount() == 2) {
                    multiTouch = true;
                    scaling = true;

                    PointF cPoint = calcMidPoint(event);
                    midPoint.set(cPoint.x, cPoint.y);

                    pinchDistance =
                            calcSpacing(event);
                    lastVector.set(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both fields now hold the total displacement. Click needs both axes within 10 px
                // and no move step of 10 px or more. CANCEL reports no click.
                startRawX = startRawX - event.getRawX();
                startRawY = startRawY - event.getRawY();
                if (Math.abs(startRawX) <= 10 && Math.abs(startRawY) <= 10) {
                    if (listener != null && !moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        listener.onClick(this);
                    }
                }
                // Resets the drag state so the next gesture starts from its own DOWN or beginDrag.
                lastPoint.set(0, 0);
                dragging = false;
                scaling = false;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer count still includes the finger being lifted, so 2 means one finger
                // remains. The pinch state is cleared, and dragging stays off.
                if (event.getPointerCount() == 2) {
                    scaling = false;
                    multiTouch = false;

                    dragging = false;
                    midPoint.set(0, 0);
                    pinchDistance = 0;
                    lastVector.set(0, 0);

                }

                break;
        }

        // Consuming every event keeps the rest of the gesture stream coming to this layout.
        return true;
    }


    public void setMyEnable(boolean enable) {
        gestureEnabled = enable;
    }

    /**
     * Midpoint of pointers 0 and 1. The event must hold at least two pointers.
     */
    private PointF calcMidPoint(MotionEvent event) {
        PointF point = new PointF();
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
        return point;
    }

    /**
     * Distance between pointers 0 and 1. For example, (0,0) and (30,40) give 50.
     */
    private float calcSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Algebraically, lastAngle becomes its old value plus atan2(p2) minus atan2(p1), so the
     * returned degrees accumulate across calls. For example, starting from 0 with p1=(1,0) and
     * p2=(0,1), the result is 90.
     */
    private float calcAngle(PointF p1, PointF p2) {

        // to calculate the rotated angle
        float tempA = (float) Math.atan2(p1.y, p1.x) - lastAngle;
        lastAngle = (float) Math.atan2(p2.y, p2.x) - tempA;

        return (float) Math.toDegrees(lastAngle);
    }

    public void setMyRelativeListener(RelativeLayoutListener listener) {
        this.listener = listener;
    }

    public void setUnLock(boolean unlocked) {
        unLockEnabled = unlocked;
    }

    /**
     * onDrag receives raw-pixel increments, onScale a ratio to the previous spacing, and onRotate
     * the degrees from calcAngle.
     */
    public interface RelativeLayoutListener {

        void onClick(MyRelativeLayout relativeLayout);

        void onDrag(float x, float y);

        void onScale(float scale);

        void onRotate(float rotate);
    }

    /**
     * Converts dp to pixels. The size takes effect only when both results are positive.
     */
    public void setSizeDp(float width, float height) {

        fixedWidth = DensityUtils.dpToPx(getContext(), width);

        fixedHeight = DensityUtils.dpToPx(getContext(), height);
        requestLayout();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children are still measured against the parent's specs. Only this layout's own measured
        // size is replaced.
        if (fixedWidth > 0 && fixedHeight > 0) {

            setMeasuredDimension(fixedWidth, fixedHeight);

        }

    }

}

/*
 * A horizontal drag handle view that reports finger movement along x to a callback, and raises a
 * long-press signal when the finger stays nearly still for more than a second. onTouchEvent claims
 * the gesture on down and stops the parent from intercepting it. Each move becomes either a drag
 * delta since the previous event or part of a still period. Up or cancel releases the parent and
 * reports the end of the drag. setDirection picks a left or right background, and onDraw paints
 * three grey vertical grip lines centred in the view.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarotro.R;
import com.kwai.common.android.DensityUtils;

public class TailorMoveButton extends View {
    private float lastRawX;
    private int direction;
    private Paint paint;
    private int lineGap;
    private TailorMoveButtonCallback callBack;

    /**
     * Start time of the current still period in milliseconds, where 0 means no period is running.
     * It is cleared on down, on any move of 5 px or more, and after each long-press report.
     */
    long pressTime;

    public void setCallBack(TailorMoveButtonCallback callBack) {
        this.callBack = callBack;
    }

    public TailorMoveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TailorMoveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        // Three dp in pixels: the horizontal spacing between the grip lines, and, doubled, half of
        // each line's length.
        lineGap = DensityUtils.dp2px(context, 3);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //设置长按监听，使控件可长按，不消费事件
                return false;
            }
        });
    }

    public void setDirection(int direction) {
        this.direction = direction;
        // A direction of 0 picks the left-hand background; any other value picks the right-hand
        // one.
        setBackgroundResource(direction == 0 ? R.drawable.shape_tailor_l : R.drawable.shape_tailor_r);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture so that later move and up events reach this
                // view, and disallowing interception keeps an enclosing scroller from taking over
                // the drag.
                lastRawX = event.getRawX();
                pressTime = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            case MotionEvent.ACTION_MOVE:
                float newRawX = event.getRawX();
                float offsetX = newRawX - lastRawX;

                // A move of under 5 raw pixels counts as holding still. Example: a still move at
                // t=0 sets pressTime, and a still move at t=1001 ms gives a duration of 1001 >
                // 1000, so onLongPress fires and pressTime clears. If moves keep arriving while
                // the finger is held, it fires again about every second.
                if (Math.abs(offsetX) < 5) {
                    if (pressTime == 0) {
                        pressTime = System.currentTimeMillis();
                    }
                    long curTime = System.currentTimeMillis();
                    long pressDuration = curTime - pressTime;
                    if (pressDuration > 1000) {
                        //长按一秒
                        if (callBack != null) {
                            callBack.onLongPress();
                        }
                        pressTime = 0;
                    }
                } else {
                    // A real move ends any still period and passes the raw delta on, e.g. a move
                    // from 100 to 112 gives onDrag(12).
                    pressTime = 0;
                    if (callBack != null) {
                        callBack.onDrag(offsetX);
                    }
                }
                // Updating lastRawX on every move makes onDrag receive per-event deltas rather
                // than the distance from the press point. It also means slow drift below 5 px per
                // event never counts as a drag.
                lastRawX = newRawX;
                return true;

            // Cancel falls through to up, so an interrupted gesture also releases the parent and
            // reports onDragEnd.
            case MotionEvent.ACTION_CANCEL:

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (callBack != null) {
                    callBack.onDragEnd();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        float hHeight = getHeight() / 2.0F;
        int gap = lineGap;
        paint.setColor(Color.parseColor("#A2A2A2"));

        float center = width / 2.0F;

        // Each line runs 2*gap above and below the vertical middle, at x = center-gap, center and
        // center+gap. For example, with a gap of 9 px the lines are 36 px tall and 9 px apart.
        canvas.drawLine(center, hHeight + 2 * gap, center, hHeight - 2 * gap, paint);
        canvas.drawLine(center - gap, hHeight + 2 * gap, center - gap, hHeight - 2 * gap, paint);
        canvas.drawLine(center + gap, hHeight + 2 * gap, center + gap, hHeight - 2 * gap, paint);
    }

    /**
     * onDrag receives per-move x deltas, onDragEnd comes on up or cancel, and onLongPress comes
     * after more than a second of near-stillness.
     */
    public interface TailorMoveButtonCallback {
        void onDrag(float offsetX);

        void onDragEnd();

        void onLongPress();
    }
}

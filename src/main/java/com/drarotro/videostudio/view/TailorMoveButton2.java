/*
 * A horizontal drag handle view that forwards every finger movement along x to a callback as a
 * delta, and signals when the gesture ends. onTouchEvent claims the gesture on down and blocks
 * parent interception until up or cancel. Each move reports the raw-x difference since the
 * previous event. setDirection chooses a left or right background drawable, and onDraw paints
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

public class TailorMoveButton2 extends View {

    private float lastRawX;

    private int direction;

    private Paint paint;
    private int lineGap;

    private TailorMoveButton2Callback callBack;

    long pressTime;

    public void setCallBack(TailorMoveButton2Callback callBack) {
        this.callBack = callBack;
    }

    public TailorMoveButton2(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public TailorMoveButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);

        // Three dp in pixels: the spacing between the grip lines, and, doubled, half of each
        // line's length.
        lineGap = DensityUtils.dp2px(context, 3);

        //设置长按监听，使控件可长按，不消费事件
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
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
                lastRawX = event.getRawX();
                pressTime = 0;
                // Returning true claims the gesture for later events, and disallowing interception
                // stops a scrolling parent from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            case MotionEvent.ACTION_MOVE:
                float newRawX = event.getRawX();
                // There is no threshold, so even a zero-pixel move is passed on, e.g. raw x going
                // from 100 to 100 gives onDrag(0).
                float offsetX = newRawX - lastRawX;
                if (callBack != null) {
                    callBack.onDrag(offsetX);
                }
                // Storing the new position makes each reported offset relative to the previous
                // event, not to the press point.
                lastRawX = newRawX;
                return true;

            // Cancel falls through to up, so an interrupted gesture still releases the parent and
            // calls onDragEnd.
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

        // Each line spans from 2*gap below to 2*gap above the middle, at center-gap, center and
        // center+gap; with a gap of 9 px the lines are 36 px tall.
        canvas.drawLine(center, hHeight + 2 * gap, center, hHeight - 2 * gap, paint);
        canvas.drawLine(center - gap, hHeight + 2 * gap, center - gap, hHeight - 2 * gap, paint);
        canvas.drawLine(center + gap, hHeight + 2 * gap, center + gap, hHeight - 2 * gap, paint);

    }

    /**
     * onDrag receives per-move x deltas, and onDragEnd fires on up or cancel.
     */
    public interface TailorMoveButton2Callback {
        void onDrag(float offsetX);

        void onDragEnd();
    }
}

/*
 * Adds a click test and drag hand-off to TextView for use inside a MyRelativeLayout. On DOWN it
 * seeds the parent's drag baseline through beginDrag. On UP it fires OnTextClickListener when the
 * finger moved little. A second finger asks the parent to stop intercepting. TextView's own
 * handling still runs on every event.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class MyTextView extends TextView {
    private float downRawX;
    private float downRawY;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masked action, so the POINTER_DOWN case matches whatever the pointer index bits are.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The parent must be a MyRelativeLayout, or the cast throws. beginDrag is needed
                // because the parent's onTouchEvent does not see a DOWN consumed here.
                Log.e("jajaja", event.getPointerCount()+"");
                ((MyRelativeLayout)getParent()).beginDrag(event);
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                downRawX = downRawX - event.getRawX();
                downRawY = downRawY - event.getRawY();
                // The fields now hold the displacement. A click fires when both axes moved 10 px
                // or less.
                if (Math.abs(downRawX) <= 10 && Math.abs(downRawY) <= 10) {
                    if (listener != null) {
                        listener.onClick(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Stops the parent from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Returns TextView's own result, so the text still receives normal touch handling.
        return super.onTouchEvent(event);
    }

    public OnTextClickListener listener;
    public interface OnTextClickListener {
        void onClick(MyTextView myTextView);
    }

    int fixedWidth;
    int fixedHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The size is overridden only when both values are positive. They are zero unless set from
        // within the package.
        if (fixedWidth > 0 && fixedHeight > 0) {

            setMeasuredDimension(fixedWidth, fixedHeight);

        }

    }
}

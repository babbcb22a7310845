/*
 * Reports to an optional TouchCallback where a touch starts and how far it travelled when lifted,
 * then dispatches every event normally so children still get all touches.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CustomMoveView extends RelativeLayout {
    float downX;
    float downY;
    private TouchCallback callback;

    public void setCallBack(TouchCallback callBack) {
        this.callback = callBack;
    }

    public CustomMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is not masked, so extra-finger pointer events fall to the default branch;
        // only the gesture's first down and final up are reported.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The delta is measured from the last ACTION_DOWN; e.g. down at (100, 50) and up
                // at (40, 50) reports (-60, 0).
                float upDeltaX = ev.getX() - downX;
                float upDeltaY = ev.getY() - downY;
                if (callback != null) callback.onUp(upDeltaX, upDeltaY);
                break;
            case MotionEvent.ACTION_DOWN:
                if (callback != null) callback.onDown(ev.getX());
                downX = ev.getX();
                downY = ev.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface TouchCallback {

        void onDown(float x);

        void onUp(float deltaX, float deltaY);
    }
}

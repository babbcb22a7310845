/*
 * Image view that turns vertical drags into volume callbacks. Each move reports the raw-Y change
 * since the previous event, so the listener must accumulate the deltas itself. A down event claims
 * the gesture from the ancestors, and up or cancel releases it.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class VolumeButton extends ImageView {

    private float lastRawY;
    private VolumeChangeListener callback;

    public VolumeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallBack(VolumeChangeListener callBack) {
        this.callback = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                // Stops ancestors such as scrolling containers from stealing the drag. Returning
                // true makes the rest of the gesture arrive here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float rawY = event.getRawY();
                // Screen coordinates keep the delta independent of this view's own position. A
                // finger moving from 500 to 488 reports -12, and downward moves report positive
                // values.
                float dy = rawY - lastRawY;
                if(callback != null) {
                    callback.onVolumeDrag(dy);
                }
                lastRawY = rawY;
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Releases the ancestors' interception; these events then go to ImageView's
                // default handling.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface VolumeChangeListener {
        void onVolumeDrag(float deltaY);
    }
}

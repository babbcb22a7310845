/*
 * View that records the raw screen coordinates of every down event and then dispatches touches as
 * a plain View would. A ClickListener can be stored through setOnClick.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DecorateClickView extends View {


    public DecorateClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorateClickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Screen-relative rather than view-relative coordinates, overwritten on each down.
     */
    float downRawX;
    float downRawY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is not masked, so secondary-pointer actions fall to default.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                ev.getRawX();
                ev.getRawY();
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private ClickListener clickListener;

    public void setOnClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Declares no methods, so an implementation carries no callbacks.
     */
    public interface ClickListener {
    }
}

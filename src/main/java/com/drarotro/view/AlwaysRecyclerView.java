/*
 * Keeps a RecyclerView's parent from taking over a gesture unless the finger moves clearly
 * vertically. Each down asks the parent not to intercept. Each move compares the horizontal and
 * vertical distance from the previous event and then either keeps blocking the parent or lets it
 * intercept again. The event then goes through normal RecyclerView dispatch.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

//recyclerView有还多的事件冲突需要处理
public class AlwaysRecyclerView extends RecyclerView {

    public AlwaysRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Position of the previous event, stored after every action, so each move is measured against
     * the event just before it rather than against the down point.
     */
    private float lastX;
    private float lastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float currenX = e.getX();
        float currenY = e.getY();
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                currenX = e.getX();
                currenY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(currenX - lastX);
                float dy = Math.abs(currenY - lastY);
                // Between the two thresholds nothing changes: dx 25 and dy 10 give 15, so neither
                // rule fires. dx 5 and dy 40 give a vertical excess of 35, so the parent may
                // intercept again.
                if (dx - dy > 20) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (dy - dx > 30) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        lastX = currenX;
        lastY = currenY;
        return super.dispatchTouchEvent(e);
    }


}

package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.EditorItemLayout;

public class ViewTransition extends RelativeLayout {
    public ViewTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewTransition(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // The finger's down point in the window, and the strip once a drag is handed to it.
    private float downX;
    private float downY;
    private View strip;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Works like the press handling in ViewBili, but the label is the view's tag. The tag must
        // be a String or null, or the cast throws, and endTime keeps its default.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getRawX();
            float y = ev.getRawY();
            EditorItemLayout layout = new EditorItemLayout(x, y);
            layout.startTime = 0;
            layout.label = (String) getTag();
            org.greenrobot.eventbus.EventBus.getDefault().post(layout);
        }
        // The marker keeps the finger, so the clip under it is not tapped as well; once it moves
        // past the touch slop, the gesture from its down point on goes to the strip, which scrolls.
        int[] at = new int[2];
        getLocationInWindow(at);
        float x = ev.getX() + at[0];
        float y = ev.getY() + at[1];
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            strip = null;
        } else if (strip == null && ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            strip = ((EditorActivity) getContext()).thumbnailListview;
            MotionEvent down = MotionEvent.obtain(ev);
            down.setAction(MotionEvent.ACTION_DOWN);
            down.setLocation(downX, downY);
            toStrip(down);
        }
        if (strip != null) {
            MotionEvent event = MotionEvent.obtain(ev);
            event.setLocation(x, y);
            toStrip(event);
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    /** Sends an event at window coordinates to the strip, in its own coordinates. */
    private void toStrip(MotionEvent event) {
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        event.offsetLocation(-at[0], -at[1]);
        strip.dispatchTouchEvent(event);
        event.recycle();
    }
}

/*
 * Posts each first-finger press on this layout to the default EventBus as an EditorItemLayout at
 * raw screen coordinates with start 0 and end 1, then dispatches normally.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.drarotro.videostudio.ui.editor.EditorItemLayout;

public class ViewBili extends RelativeLayout {
    public ViewBili(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewBili(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getRawX();
            float y = ev.getRawY();
            EditorItemLayout layout = new EditorItemLayout(x, y);
            layout.startTime = 0;
            layout.endTime = 1;
            org.greenrobot.eventbus.EventBus.getDefault().post(layout);
        }
        // Posting does not consume the event, so children and this layout still handle it as
        // usual.
        return super.dispatchTouchEvent(ev);
    }
}

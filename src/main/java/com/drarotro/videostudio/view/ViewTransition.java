package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.drarotro.videostudio.ui.editor.EditorItemLayout;

public class ViewTransition extends RelativeLayout {
    public ViewTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewTransition(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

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
        // The marker keeps the finger, so the clip under it is not tapped as well.
        super.dispatchTouchEvent(ev);
        return true;
    }
}

/*
 * Draws a pill-shaped on/off switch and keeps its checked state. A click runs toggle, which goes
 * through setChecked, and only a real change of state redraws the view and reaches the listener.
 */
package com.drarotro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a thumb; a click flips it and tells the listener.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The constructor registers its own click listener, so a later setOnClickListener call on
        // this view replaces it and clicks stop toggling.
        setOnClickListener(v -> toggle());
    }

    public boolean isChecked() {
        return checked;
    }

    /** A change of state is passed to the listener set at that time. */
    public void setChecked(boolean checked) {
        // Setting the current value again returns here with no redraw and no callback, so
        // setChecked(true) twice calls the listener once.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // The new state is stored before the callback, so isChecked() called from the listener
        // already returns the new value.
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(checked);
        }
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(checked ? 0xFFFF5000 : 0xFFDDDDDD);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The thumb is 2 pixels smaller than half the height, which leaves a ring of track colour
        // around it; with w=100 and h=40 its centre is at x=20 or x=80, radius 18.
        float r = h / 2 - 2;
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}

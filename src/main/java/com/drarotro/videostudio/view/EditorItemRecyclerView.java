/*
 * A RecyclerView that takes no touch input and, while selected, draws a white stroked rectangle
 * along its edges over its children. setSelected stores the flag and schedules a redraw, and
 * dispatchDraw reads the flag after drawing the children.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.common.android.DensityUtils;

public class EditorItemRecyclerView extends RecyclerView {
    private Paint borderPaint;
    private int borderWidth;
    private boolean selected;
    public EditorItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public EditorItemRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    /**
     * The paint is built once and reused on every draw; its stroke width is the value from
     * DensityUtils.dp2px(context, 2).
     */
    private void initPaint(Context context) {
        borderWidth = DensityUtils.dp2px(context, 2);
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means neither this list nor its children receive
        // touch events.
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so only the local flag changes. postInvalidate lets
        // this be called from any thread.
        this.selected = selected;
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected) {
            int width = getWidth();
            int height = getHeight();
            RectF rect = new RectF();
            // The stroke is centred on the rectangle's edge, so an inset of half its width keeps
            // it inside the view. Integer division insets a 6 px border by 3 px.
            rect.left = borderWidth / 2;
            rect.right = width - borderWidth / 2;
            rect.top = borderWidth / 2;
            rect.bottom = height - borderWidth / 2;
            canvas.drawRoundRect(rect, 0, 0, borderPaint);
        }
    }
}

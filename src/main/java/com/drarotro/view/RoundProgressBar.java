/*
 * Draws a faint full ring as the track and a white arc over it for progress. The getters and
 * setters are synchronized, and the setters call postInvalidate, so progress can be set from a
 * background thread. max stays positive and progress stays within 0..max, so drawing never divides
 * by zero.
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
 * A ring that fills clockwise from the top as progress goes from 0 to max.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    /**
     * Also insets the ring in onDraw, so the stroke stays inside the padding.
     */
    private float ringWidth;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = 4 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        if (max <= 0) {
            throw new IllegalArgumentException("max must be positive");
        }
        this.max = max;
        // Lowering max pulls the current progress down with it, which keeps the drawn sweep at 360
        // degrees or less.
        if (progress > max) {
            progress = max;
        }
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** Values are clamped to 0..max. */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so moving the oval in by half the width keeps the outer
        // edge inside the padding box.
        float half = ringWidth / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // Starts at the top (-90) and sweeps clockwise, for example progress 25 of max 100 gives
        // 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}

/*
 * Draws a circular download indicator: a full-circle track with a progress arc over it, both as
 * round-capped strokes. Stroke widths and color resources are read from styled attributes at
 * construction, with the field values as defaults. onMeasure forces a square view and sets
 * arcBounds. setProgress turns a max/progress pair into sweepAngle and requests the redraw that
 * onDraw paints.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drarotro.R;

public class DownloadProgressBar extends View {
    private float trackStrokeWidth;
    private float progressStrokeWidth;
    private Paint progressPaint;
    private Paint trackPaint;
    private float diameter;
    private float padding;
    private RectF arcBounds = new RectF();
    private int trackColorRes = R.color.white_a;
    private int progressColorRes = R.color.white;
    private float defaultTrackWidth = 0.5f;
    private float defaultProgressWidth = 0.6f;
    private int downloadFlag = 0;
    private float sweepAngle;
    private int progress;
    private int max;
    private Context context;

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs, defStyleAttr);
    }

    /**
     * Entries are read by index from the DownloadProgressBar styleable: indices 1 and 3 give the
     * track and progress stroke widths, and 0 and 2 give the track and progress color resources.
     * Default widths go through dpToPx, so 0.5 dp at density 3 becomes 2 px.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                com.drarotro.R.styleable.DownloadProgressBar);
        trackStrokeWidth = attributes.getDimension(1,
                dpToPx(getContext(), defaultTrackWidth));
        progressStrokeWidth = attributes.getDimension(3,
                dpToPx(getContext(), defaultProgressWidth));
        progressColorRes = attributes.getResourceId(2,
                progressColorRes);
        trackColorRes = attributes.getResourceId(0,
                trackColorRes);
        // All values are read before this point, because the TypedArray must not be used after
        // recycle.
        attributes.recycle();
        padding = dpToPx(getContext(), 0);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(getResources().getColor(progressColorRes));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(getResources().getColor(trackColorRes));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        sweepAngle = 0.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track is drawn first so the progress arc paints over it.
        canvas.drawArc(arcBounds, 0, 360f, false, trackPaint);
        // A start of -90 degrees puts the arc's start at the top, and it grows clockwise by
        // sweepAngle.
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint);
    }

    @Override
    public void setPressed(boolean pressed) {
        //do nothing
    }

    public void setDownloadFlag(int flag) {
        downloadFlag = flag;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int minSize = Math.min(widthSize, heightSize);
        setMeasuredDimension(minSize, minSize);
        // The whole progress stroke width is used as the inset: a 100 px square with a 2 px stroke
        // and zero padding gives arcBounds (2, 2, 98, 98).
        float halfProgressBar = (progressStrokeWidth);
        diameter = (float) minSize - halfProgressBar - padding;
        arcBounds.set(halfProgressBar + padding, halfProgressBar + padding, diameter, diameter);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 更新进度条
     *
     * @param max      总进度
     * @param progress 当前
     */
    public void setProgress(int max, int progress) {
        this.max = max;
        this.progress = progress;
        // Equal values give a full circle, which also covers max and progress both 0 without
        // dividing by zero. Progress above max leaves the previous sweepAngle. For example, max
        // 200 and progress 50 give 90 degrees.
        if (progress == max) {
            sweepAngle = 360;
        } else if (progress < max) {
            sweepAngle = (progress / (float) max) * 360;
        }
        invalidate();
    }
}

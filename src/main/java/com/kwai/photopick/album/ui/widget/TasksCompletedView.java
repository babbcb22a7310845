/*
 * Draws a circular progress indicator: a full background ring and, on top, an arc or pie wedge
 * that grows clockwise from 12 o'clock as progress goes from 0 to 100. Size and colors are read
 * from XML once in the constructor, which then builds the paints. setProgress stores the value and
 * requests a redraw; setProgressStyle switches between an outline arc and a filled wedge, used
 * from the next draw.
 */
package com.kwai.photopick.album.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.photopick.R;

public class TasksCompletedView extends View {

    // 圆弧颜色
    private int ringColor;
    // 线条背景
    private int ringBgColor;
    // 圆环半径
    private float radius;
    // 圆弧半径
    private float arcRadius;
    // 圆环的宽度
    private float strokeWidth;
    // 当前进度
    private float progress;
    // 是否使用中心
    private boolean useCenter = true;
    // 画笔样式
    private Paint.Style paintStyle = Paint.Style.FILL;
    // 画圆弧的画笔
    private Paint progressPaint;
    // 画圆环的画笔
    private Paint ringPaint;
    // 圆环的外切矩形
    private RectF outerRect = new RectF();
    // 圆弧的外切矩形
    private RectF progressRect = new RectF();

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
        this.initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // getDimension returns its fallback unchanged, so the defaults 80 and 10 are pixels.
        this.radius = ta.getDimension(R.styleable.TasksCompletedView_radius, 80);
        this.strokeWidth = ta.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        this.ringColor = ta.getColor(R.styleable.TasksCompletedView_ringColor, Color.WHITE);
        this.ringBgColor = ta.getColor(R.styleable.TasksCompletedView_ringBgColor, Color.WHITE);
        // A stroke is centered on its path, so drawing at radius plus half the width puts the
        // ring's inner edge at radius; with the defaults 80 + 10 / 2 = 85, and the ring spans 80
        // to 90.
        this.arcRadius = radius + strokeWidth / 2;
        ta.recycle();
    }

    private void initPaints() {
        this.ringPaint = new Paint();
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setColor(ringBgColor);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(strokeWidth);
        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setColor(ringColor);
        this.progressPaint.setStyle(Paint.Style.STROKE); // 设置空心
        this.progressPaint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        final Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(ringColor);
        textPaint.setTextSize(radius / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 200 by 200 view with the defaults, centre is 100 and the rect runs from 15 to 185
        // on both axes.
        final int centre = getWidth() / 2; // 获取圆心
        final int pro_centre = getHeight() / 2;
        this.outerRect.left = centre - this.arcRadius;
        this.outerRect.top = pro_centre - this.arcRadius;
        this.outerRect.right = centre - this.arcRadius + this.arcRadius * 2;
        this.outerRect.bottom = pro_centre - this.arcRadius + this.arcRadius * 2;
        canvas.drawArc(this.outerRect, 0, 360, true, this.ringPaint);
        if (progress > 0) {
            this.progressRect.left = centre - this.arcRadius;
            this.progressRect.top = pro_centre - this.arcRadius;
            this.progressRect.right = centre - this.arcRadius + this.arcRadius * 2;
            this.progressRect.bottom = pro_centre - this.arcRadius + this.arcRadius * 2;
            // With FILL the stroke width does not apply, so the wedge reaches only arcRadius, the
            // middle of the ring.
            this.progressPaint.setStyle(paintStyle);
            // Starts at -90, the top; progress 25 sweeps 25 / 100 * 360 = 90 degrees, a quarter
            // circle.
            canvas.drawArc(this.progressRect, -90, progress / 100 * 360, this.useCenter, this.progressPaint);
        }
    }

    /**
     * postInvalidate allows calls from a non-UI thread; a value at or below zero leaves only the
     * background ring.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    /**
     * Does not invalidate, so the change shows on the next redraw, such as the one setProgress
     * requests.
     */
    public void setProgressStyle(ProgressStyle style) {
        if (style == ProgressStyle.STROKE) {
            this.paintStyle = Paint.Style.STROKE;
            this.useCenter = false;
        } else {
            this.paintStyle = Paint.Style.FILL;
            this.useCenter = true;
        }
    }

}

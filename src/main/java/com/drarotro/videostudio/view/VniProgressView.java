/*
 * Draws a fixed 50 dp icon: an equilateral triangle outline as a translucent track, a white stroke
 * along that outline up to a fraction of its perimeter, and a dot circling it every 800 ms.
 * setProgress rebuilds both paths and starts the dot animator, and nothing is drawn until it has
 * been called once. Detaching cancels the animator, and reattaching builds a new one if one was
 * made before.
 */
package com.drarotro.videostudio.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.kwai.common.android.DensityUtils;

public class VniProgressView extends View {

    private Paint trackPaint;
    private Paint progressPaint;

    private Path trackPath;
    private Path progressPath;
    private float radius = 0;
    private int size;
    private int strokeColor;
    private int strokeWidth;
    float startX, startY, endX, endY;

    float lastProgressLength = 0f;

    private float[] progressPos = new float[2];
    private float[] dotPos = new float[2];

    public VniProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public VniProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        strokeColor = Color.WHITE;
        strokeWidth = DensityUtils.dp2px(context, 4.1f);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(strokeColor);
        progressPaint.setPathEffect(new CornerPathEffect(10));

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        strokeWidth = DensityUtils.dp2px(context, 4.1f);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#7fffffff"));
        trackPaint.setPathEffect(new CornerPathEffect(10));

        // At density 3, size is 150 px and radius about 65 px.
        size = DensityUtils.dp2px(context, 50f);
        radius = size / 2.3f;
    }

    private void setProgressAnim(float progress) {

        trackPath = new Path();
        // l = r·√3/2, the height of an equilateral triangle with side r. The vertical side is r
        // long and each slanted side is √(l² + (r/2)²) = r, so the perimeter is 3r; the r/10 shift
        // moves the triangle right of centre.
        float l = (float) Math.sqrt(0.75f * radius * radius);
        startX = size / 2f - l / 2f + radius / 10f;
        startY = size / 2f - radius / 2f;
        endX = startX + l;
        endY = startY + radius;
        trackPath.moveTo(startX, startY);
        trackPath.lineTo(endX, startY + radius / 2f);
        trackPath.lineTo(startX, endY);
        trackPath.close();

        progressPath = new Path();
        PathMeasure pm = new PathMeasure(trackPath, false);
        pm.getPosTan(0f, progressPos, null);
        progressPath.moveTo(progressPos[0], progressPos[1]);
        // The two corners after the start, at r and 2r along the outline.
        float p1 = pm.getLength() / 3;
        float p2 = pm.getLength() / 3 * 2;
        // Reset before the checks, so each rebuild depends only on the new progress.
        lastProgressLength = 0;
        float currLength = progress * pm.getLength();
        // A lineTo from the start straight to a far point would cut across the triangle, so each
        // passed corner is added first. With progress 0.5 the length is 1.5r, so the path goes to
        // the first corner, then halfway along the second side.
        if (currLength > p1 && lastProgressLength < p1) {
            pm.getPosTan(pm.getLength() / 3, progressPos, null);
            progressPath.lineTo(progressPos[0], progressPos[1]);
        }

        if (currLength > p2 && lastProgressLength < p2) {
            pm.getPosTan(pm.getLength() / 3 * 2, progressPos, null);
            progressPath.lineTo(progressPos[0], progressPos[1]);
        }
        pm.getPosTan(currLength, progressPos, null);
        progressPath.lineTo(progressPos[0], progressPos[1]);
        // postInvalidate lets setProgress be called off the UI thread as well.
        postInvalidate();
        lastProgressLength = currLength;
    }

    private ValueAnimator animator;

    private void startDotAnimation() {
        // A running animator is kept, so later setProgress calls only rebuild the paths.
        if (animator != null && animator.isRunning()) {
            return;
        }
        Path dotPa = new Path();
        // The circle reaches a point half a stroke beyond the triangle's right tip in x and its
        // top vertex in y; strokeWidth / 2 is integer division.
        float dotRadius = (float) Math.sqrt(Math.pow(endX + strokeWidth / 2 - size / 2f, 2) + Math.pow(size / 2f - startY + strokeWidth / 2, 2));
        dotPa.addCircle(size / 2, size / 2, dotRadius, Path.Direction.CW);
        final PathMeasure measure = new PathMeasure(dotPa, false);
        animator = ValueAnimator.ofFloat(0, measure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The dot sits at the animated value plus 7/8 of the circle, wrapped once. With
                // length 800, value 0 puts it at 700 and value 100 at 0.
                float step = value + measure.getLength() / 8f * 7;
                if (step >= measure.getLength()) {
                    step = value - measure.getLength() / 8f;
                }
                measure.getPosTan(step, dotPos, null);
                postInvalidate();
            }
        });
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressPath == null) {
            return;
        }

        canvas.drawPath(trackPath, trackPaint);
        canvas.drawPath(progressPath, progressPaint);
        // The round cap and 4.1 dp stroke make the point a round dot; before the first animator
        // update it sits at (0, 0).
        canvas.drawPoint(dotPos[0], dotPos[1], progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the view is always size × size.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if setProgress already made an animator; a cancelled one is not running,
        // so a new one is built.
        if (animator != null) {
            startDotAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setProgress(float progress) {
        setProgressAnim(progress);
        startDotAnimation();
    }

}

/*
 * Draws a pull-to-refresh indicator: a right-pointing equilateral triangle whose outline grows
 * with the pull, followed by a dot animation. updateProgress extends the outline step by step.
 * animateForward and animateBackward move a dot along a short curve off the top-left vertex, and
 * startLoading completes the triangle and sends the dot orbiting the view center. Everything
 * shares one animator, the pos array that onDraw reads, and path, which is built from the triangle
 * measured in pathMeasure. reset returns the view to an empty outline and runs on focus loss and
 * on detach.
 */
package com.drarotro.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.drarotro.R;
import com.kwai.common.android.DensityUtils;

/**
 * 下拉刷新动画
 */
public class VniPtrView extends View {
    private Paint paint;
    private int color;
    private int strokeWidth;
    private int size;
    private float sideLength;
    private Path path;
    /**
     * Triangle vertices set in initPath: (startX, startY) is the top-left vertex, (startX, endY)
     * the bottom-left one, and endX is the x of the right apex, which sits at the vertical center.
     */
    float startX, startY;
    float endX, endY;
    /**
     * Measures the closed triangle from the top-left vertex through the apex and the bottom-left
     * vertex, so the corners fall at one third and two thirds of its length.
     */
    private PathMeasure pathMeasure;
    /**
     * Last sampled position, used both as the end of the partial outline and as the place where
     * onDraw puts the dot once state leaves NORMAL.
     */
    private float[] pos = new float[2];
    private ValueAnimator animator;
    /**
     * CIRCLE->开始加载状态
     * NORMAL->初始状态
     * LINE->过渡动画阶段
     */
    private int state = IMG_STATE_NORMAL;
    //初始状态，过渡动画，开始加载状态
    private static final int IMG_STATE_NORMAL = 0, IMG_STATE_LINE = 1, IMG_STATE_CIRCLE = 2;
    //进度，用于判断路径完成度
    float progress = 0f;
    /**
     * Set by reset so the next onDraw only clears the canvas and then switches it back off.
     */
    private boolean needsClear;
    boolean isTheme = false;

    public VniPtrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VniPtrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both constructors use this, and so does setIsTheme(false); each run rebuilds the paint with
     * the resource color and replaces path and pathMeasure through initPath.
     */
    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        color = context.getResources().getColor(R.color.loading_view_color);
        strokeWidth = DensityUtils.dp2px(context, 4.1f);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setPathEffect(new CornerPathEffect(10));
        size = DensityUtils.dp2px(context, 50f);
        //正三角形边长
        sideLength = size / 2.3f;
        initPath();
    }

    /**
     * Worked example, assuming dp2px(50) gives 150 px: sideLength ≈ 65.2, height ≈ 56.5, startX ≈
     * 53.3, startY ≈ 42.4, endX ≈ 109.8, endY ≈ 107.6. The triangle is centered vertically on 75
     * and moved right of box-centered by sideLength / 10.
     */
    private void initPath() {
        Path srcPath = new Path();
        float height = (float) Math.sqrt(0.75f * sideLength * sideLength);
        startX = size / 2f - height / 2 + (sideLength / 10);
        startY = size / 2f - sideLength / 2;
        endX = startX + height;
        endY = startY + sideLength;
        srcPath.moveTo(startX, startY);
        srcPath.lineTo(endX, startY + sideLength / 2f);
        srcPath.lineTo(startX, endY);
        srcPath.close();

        path = new Path();
        pathMeasure = new PathMeasure(srcPath, false);
        // The drawn path starts empty at the first vertex; updateProgress and startLoading extend
        // it with lineTo.
        pathMeasure.getPosTan(0, pos, null);
        path.moveTo(pos[0], pos[1]);
    }

    /**
     * Over 100 ms the dot at pos travels along a quadratic curve from the top-left vertex to (endX
     * + strokeWidth / 2, startY - strokeWidth). That end point lies about one orbit radius from
     * the center, the radius startLoading uses.
     */
    public void animateForward() {
        state = IMG_STATE_LINE;
        Path srcPath = new Path();
        srcPath.moveTo(startX, startY);
        srcPath.quadTo(endX / 2, startY / 2, endX + strokeWidth / 2, startY - strokeWidth);
        Path linePath = new Path();
        final PathMeasure measure = new PathMeasure(srcPath, false);
        measure.getPosTan(0, pos, null);
        linePath.moveTo(pos[0], pos[1]);
        // Cancelling first stops two animators from writing pos at the same time.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        animator = ValueAnimator.ofFloat(0, measure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                measure.getPosTan(v, pos, null);
                linePath.lineTo(pos[0], pos[1]);
                postInvalidate();
            }
        });
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Runs the reverse trip over 100 ms, from above the right end of the triangle back to the
     * top-left vertex, and leaves state at LINE so the dot stays drawn.
     */
    public void animateBackward() {
        state = IMG_STATE_LINE;
        Path srcPath = new Path();
        srcPath.moveTo(endX + strokeWidth / 2, startY - strokeWidth / 2);
        srcPath.quadTo(endX / 2, startY / 2, startX, startY);

        Path linePath = new Path();
        final PathMeasure measure = new PathMeasure(srcPath, false);
        measure.getPosTan(0, pos, null);
        linePath.moveTo(pos[0], pos[1]);
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, measure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                measure.getPosTan(v, pos, null);
                linePath.lineTo(pos[0], pos[1]);
                postInvalidate();
            }
        });
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Rebuilds the whole outline in one pass. It samples 5 px either side of each corner at L/3
     * and 2L/3, plus the corners themselves, the same vertices updateProgress adds as a pull
     * passes each third.
     */
    public void startLoading() {
        state = IMG_STATE_CIRCLE;
        path.reset();
        float span = pathMeasure.getLength() / 3;
        float span2 = pathMeasure.getLength() / 3 * 2;
        //画三级楼梯
        pathMeasure.getPosTan(0, pos, null);
        path.moveTo(pos[0], pos[1]);
        pathMeasure.getPosTan(6, pos, null);
        path.lineTo(pos[0], pos[1]);
        pathMeasure.getPosTan(span - 5, pos, null);
        path.lineTo(pos[0], pos[1]);
        pathMeasure.getPosTan(span, pos, null);
        path.lineTo(pos[0], pos[1]);
        pathMeasure.getPosTan(span + 5, pos, null);
        path.lineTo(pos[0], pos[1]);
        pathMeasure.getPosTan(span2 - 5, pos, null);
        path.lineTo(pos[0], pos[1]);
        pathMeasure.getPosTan(span2, pos, null);
        path.lineTo(pos[0], pos[1]);
        pathMeasure.getPosTan(span2 + 5, pos, null);
        path.lineTo(pos[0], pos[1]);
        pathMeasure.getPosTan(pathMeasure.getLength() - 5, pos, null);
        path.lineTo(pos[0], pos[1]);
        pathMeasure.getPosTan(pathMeasure.getLength(), pos, null);
        path.lineTo(pos[0], pos[1]);

        Path srcPath = new Path();
        //以视图中心为圆心的圆形轨迹
        final float rotateDegrees = (float) Math.sqrt(Math.pow(endX + strokeWidth / 2f - size / 2f, 2) + Math.pow(size / 2f - startY + strokeWidth, 2));
        srcPath.addCircle(size / 2, size / 2, rotateDegrees, Path.Direction.CW);
        if (animator != null) {
            animator.cancel();
        }
        final PathMeasure measure = new PathMeasure(srcPath, false);
        animator = ValueAnimator.ofFloat(0, measure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Each 800 ms lap starts 7/8 of the way round and wraps. With a length of 400,
                // fraction 0 gives 350, 49 gives 399, 50 wraps to 0 and 400 returns to 350.
                float offset = measure.getLength() / 8 * 7 + fraction;
                float actualFraction = offset >= measure.getLength() ? fraction - measure.getLength() / 8 : offset;
                measure.getPosTan(actualFraction, pos, null);
                postInvalidate();
            }
        });
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Stops the animation, cuts the outline back to its first vertex and zeroes progress. With
     * state NORMAL no dot is drawn, and needsClear blanks the next frame.
     */
    public void reset() {
        state = IMG_STATE_NORMAL;
        cancelAnimator();
        needsClear = true;
        progress = 0f;
        path.reset();
        pathMeasure.getPosTan(0, pos, null);
        path.moveTo(pos[0], pos[1]);
        postInvalidate();
    }

    /**
     * Removing the update listeners means the old animator can no longer move pos or invalidate
     * this view.
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

    /**
     * Grows the outline to a pull of current out of max, where preC is the previous value; max
     * must be positive because the length is divided by it. If the pull shrinks, the path is
     * rebuilt from the first vertex with the corners already passed before the final lineTo.
     */
    public void updateProgress(int current, int preC, int max) {
        float span = max / 3f;
        float span2 = 2f * span;
        if (current < preC) {
            path.reset();
            pathMeasure.getPosTan(0, pos, null);
            path.moveTo(pos[0], pos[1]);
            if (current > span && current < span2) {
                float span1 = pathMeasure.getLength() / 3;
                pathMeasure.getPosTan(span1 - 5, pos, null);
                path.lineTo(pos[0], pos[1]);
                pathMeasure.getPosTan(span1, pos, null);
                path.lineTo(pos[0], pos[1]);
                pathMeasure.getPosTan(span1 + 5, pos, null);
                path.lineTo(pos[0], pos[1]);
            } else if (current > span2) {
                float span1 = pathMeasure.getLength() / 3;
                pathMeasure.getPosTan(span1 - 5, pos, null);
                path.lineTo(pos[0], pos[1]);
                pathMeasure.getPosTan(span1, pos, null);
                path.lineTo(pos[0], pos[1]);
                pathMeasure.getPosTan(span1 + 5, pos, null);
                path.lineTo(pos[0], pos[1]);
                float secondCornerLength = pathMeasure.getLength() / 3 * 2;
                pathMeasure.getPosTan(secondCornerLength - 5, pos, null);
                path.lineTo(pos[0], pos[1]);
                pathMeasure.getPosTan(secondCornerLength, pos, null);
                path.lineTo(pos[0], pos[1]);
                pathMeasure.getPosTan(secondCornerLength + 5, pos, null);
                path.lineTo(pos[0], pos[1]);
            }
        }
        // Crossing the first third adds the corner and points 5 either side, so the line turns at
        // the corner instead of cutting across. Example with max 300: span is 100, and going from
        // preC 90 to current 110 adds L/3 - 5, L/3 and L/3 + 5, then draws to L * 110 / 300.
        if (current > span && preC < span) {
            float span1 = pathMeasure.getLength() / 3;
            if (preC < span - 5) {
                pathMeasure.getPosTan(span1 - 5, pos, null);
                path.lineTo(pos[0], pos[1]);
            }
            pathMeasure.getPosTan(span1, pos, null);
            path.lineTo(pos[0], pos[1]);
            if (current > span + 5) {
                pathMeasure.getPosTan(span1 + 5, pos, null);
                path.lineTo(pos[0], pos[1]);
            }
        }
        // The same steps for the second corner at two thirds.
        if (current > span2 && preC < span2) {
            float span1 = pathMeasure.getLength() / 3 * 2;
            if (preC < span2 - 5) {
                pathMeasure.getPosTan(span1 - 5, pos, null);
                path.lineTo(pos[0], pos[1]);
            }
            pathMeasure.getPosTan(span1, pos, null);
            path.lineTo(pos[0], pos[1]);
            if (current > span2 + 5) {
                pathMeasure.getPosTan(span1 + 5, pos, null);
                path.lineTo(pos[0], pos[1]);
            }
        }
        // Clamping after the corner checks stops a pull past max at the closing vertex with
        // progress 1.
        if (current > max) {
            current = max;
        }
        pathMeasure.getPosTan(pathMeasure.getLength() / max * current, pos, null);
        path.lineTo(pos[0], pos[1]);
        progress = current * 1f / max;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clear request is used up by this frame; the next onDraw draws the path as usual.
        if (needsClear) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            needsClear = false;
            return;
        }
        canvas.drawPath(path, paint);
        // The dot appears in the LINE and CIRCLE states, at the last pos an animation set.
        if (state > IMG_STATE_NORMAL) {
            canvas.drawPoint(pos[0], pos[1], paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; the view is always size by size, the square the triangle
        // coordinates assume.
        setMeasuredDimension(size, size);
    }

    /**
     * Only false does work: it reruns init, which reloads the color and replaces path and
     * pathMeasure, dropping any drawn progress.
     */
    public void setIsTheme(boolean isTheme) {
        this.isTheme = isTheme;
        if (!isTheme) {
            init(getContext());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            reset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }
}

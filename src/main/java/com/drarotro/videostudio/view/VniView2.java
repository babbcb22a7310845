/*
 * Plays a three-step animation in a fixed-size square view. First a rounded triangle outline is
 * stroked while the canvas grows, unrotates and brightens. Next a dot runs along a short curve off
 * the triangle's top corner. Last the dot circles the centre until cancelled. Each step creates
 * the next animator from its end listener, and all steps share the animator, position, path, phase
 * and progress fields that onDraw reads. start() is the entry point and cancelAnimation() breaks
 * the chain.
 */
package com.drarotro.videostudio.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.kwai.common.android.DensityUtils;

public class VniView2 extends View {
    private Paint paint;
    private int strokeWidth;
    private int size;
    private float radius;
    private int color;

    /**
     * Reusable output buffer for PathMeasure.getPosTan. In step one it holds the newest stroke
     * point; in later steps it holds the dot that onDraw draws.
     */
    private float[] position = new float[2];
    private Path path;
    /**
     * 0 while the triangle is stroked, 1 on the tail curve, 2 on the circle; onDraw draws the dot
     * only when this is above 0.
     */
    private int phase = 0;

    float pathLeft;
    float pathRight;
    float pathTop;
    float pathBottom;
    float lastValue;
    /**
     * Fraction of the triangle drawn, from 0 to 1; it reaches 1 on the first animator's last frame
     * and stays there, so later steps draw at full scale.
     */
    float progress = 0f;

    private ValueAnimator animator;

    public VniView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VniView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        color = 0xFFFFFFFF;

        strokeWidth = DensityUtils.dp2px(context, 4.1f);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setPathEffect(new CornerPathEffect(10));

        size = DensityUtils.dp2px(context, 50);
        // For example, with size 100 px the radius is 100 / 2.3 ≈ 43.5 px.
        radius = size / 2.3f;
    }

    // 1.画三角形
    private void animateStroke() {
        phase = 0;
        progress = 0f;
        // 目标线路
        Path dst = new Path();
        // triangleHeight is the height of an equilateral triangle with side radius (radius·√3/2), so all three
        // sides below come out equal to radius. With size 100 px, radius ≈ 43.5 and triangleHeight ≈ 37.7.
        float triangleHeight = (float) Math.sqrt(0.75f * radius * radius);
        // Centres the triangle horizontally, then nudges it right by radius/10. With size 100 this
        // gives left ≈ 35.5, right ≈ 73.2, top ≈ 28.3 and bottom ≈ 71.7.
        pathLeft = size / 2f - triangleHeight / 2f + radius / 10;

        pathTop = size / 2f - radius / 2f;
        pathRight = pathLeft + triangleHeight;
        pathBottom = pathTop + radius;

        // 从左上角画到右边中心
        dst.moveTo(pathLeft, pathTop);
        dst.lineTo(pathRight, pathTop + radius / 2);
        // 再从右边中心画到左下角
        dst.lineTo(pathLeft, pathBottom);
        dst.close();

        // 重置path
        path = new Path();
        final PathMeasure pathMeasure = new PathMeasure(dst, false);
        // Starts the drawn polyline at the first vertex so the first lineTo has an anchor.
        pathMeasure.getPosTan(0, position, null);
        path.moveTo(position[0], position[1]);

        // The three sides are equal, so the other two vertices sit at one third and two thirds of
        // the outline's length.
        float oneThird = pathMeasure.getLength() / 3;
        float twoThirds = 2 * pathMeasure.getLength() / 3;

        // 属性动画
        lastValue = 0f;
        animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progress = value / pathMeasure.getLength();

                // 三等分点
                if (value > oneThird && lastValue < oneThird) {
                    pathMeasure.getPosTan(pathMeasure.getLength() / 3, position, null);
                    path.lineTo(position[0], position[1]);
                }
                if (value > twoThirds && lastValue < twoThirds) {
                    pathMeasure.getPosTan(2 * pathMeasure.getLength() / 3, position, null);
                    path.lineTo(position[0], position[1]);
                }
                pathMeasure.getPosTan(value, position, null);
                // 画到目标值
                path.lineTo(position[0], position[1]);
                postInvalidate();
                lastValue = value;
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The stroke has finished, so the chain moves on to the tail step.
                animateTail();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    // 2. 圆点沿曲线移动
    private void animateTail() {
        phase = 1;

        Path src = new Path();
        src.moveTo(pathLeft, pathTop);
        // Quadratic curve from the top-left vertex, with its control point at half of pathRight
        // and pathTop, ending just right of and above the right edge of the top. With size 100,
        // the control point is about (36.6, 14.1).
        src.quadTo(pathRight / 2, pathTop / 2, pathRight + strokeWidth / 2, pathTop - strokeWidth);

        final Path dst = new Path();
        final PathMeasure pathMeasure = new PathMeasure(src, false);
        pathMeasure.getPosTan(0, position, null);
        dst.moveTo(position[0], position[1]);
        // 属性动画
        animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Moves the dot along the curve; onDraw shows the dot, not this curve.
                pathMeasure.getPosTan(value, position, null);
                dst.lineTo(position[0], position[1]);
                postInvalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateLoop();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(150);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    // 3. 圆点沿圆周循环移动
    private void animateLoop() {
        phase = 2;

        Path src = new Path();
        // 计算a^2 + b^2 = c^2
        float dist1 = (float) Math.sqrt(Math.pow(pathRight + strokeWidth / 2 - size / 2f, 2) + Math.pow(size / 2f - pathTop + strokeWidth, 2));
        src.addCircle(size / 2, size / 2, dist1, Path.Direction.CW);
        final PathMeasure pathMeasure = new PathMeasure(src, false);

        // 属性动画
        animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Shifts the dot's position by seven eighths of the circumference and wraps past
                // the end by stepping one eighth back instead. With length 200, value 0 maps to
                // 175 and value 30 maps to 5.
                float next = value + pathMeasure.getLength() / 8 * 7;
                if (next >= pathMeasure.getLength()) {
                    next = value - pathMeasure.getLength() / 8;
                }
                pathMeasure.getPosTan(next, position, null);
                postInvalidate();
            }
        });
        animator.setDuration(800);
        // Repeats until cancelAnimation() runs.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until start() has built the first path.
        if (path == null) return;

        canvas.save();
        // Rotation goes from -30° to 0 about the centre, while the scale (pivoting at the origin),
        // stroke width (40% to 100%) and alpha (0.4 to 1) grow with progress. At progress 0.5 that
        // is -15°, half scale, 70% width and alpha 0.7.
        canvas.rotate(-30 * (1f - progress), size / 2, size / 2);
        canvas.scale(progress, progress);
        paint.setStrokeWidth(strokeWidth * (0.4f + 0.6f * progress));
        paint.setColor(applyAlpha(0.4f + 0.6f * progress, color));
        canvas.drawPath(path, paint);
        if (phase > 0) {
            canvas.drawPoint(position[0], position[1], paint);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always takes the fixed size in both dimensions.
        setMeasuredDimension(size, size);
    }

    public void start() {
        // Stops any running chain first so its end listener cannot start a second chain alongside
        // the new one.
        cancelAnimation();
        animateStroke();
    }

    public void cancelAnimation() {
        if (animator != null) {
            // Listeners go first: cancel() also ends the animator, and its end listener would
            // start the next step of the chain.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Replaces the top byte of rgb with alpha·255, clamped to 0..255 and truncated. For example,
     * 0.7 gives 178 (0xB2), so 0xFFFFFFFF becomes 0xB2FFFFFF.
     */
    public static int applyAlpha(float alpha, int rgb) {
        int intAlpha = (int) (alpha * 255);
        intAlpha = Math.min(255, intAlpha);
        intAlpha = Math.max(0, intAlpha);
        return (intAlpha << 24) + (rgb & 0x00ffffff);
    }
}

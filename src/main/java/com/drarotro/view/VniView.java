/*
 * Plays a one-shot loading sequence. show or restart draws a triangle outline over 300 ms; a
 * message 250 ms in starts a 150 ms stroke curving off the top-left vertex, and when that stroke
 * ends a dot orbits the center endlessly. onDraw scales rotation, stroke width and alpha by
 * progress, which reaches 1 when the triangle completes. The steps share path, pos and animator;
 * stopAnimator cancels the current animator and the pending message, and hide, detach and focus
 * loss call it.
 */
package com.drarotro.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.kwai.common.android.DensityUtils;
import com.kwai.common.util.ResourceUtils;

import java.lang.ref.WeakReference;

public class VniView extends View {
    private Paint paint;
    private int color;
    private int strokeWidth;
    private int size;
    private float sideLength;
    private Path path;
    float startX, startY;
    float endX, endY;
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
     * The animated length at the previous frame, a distance along the outline rather than a
     * fraction, used to spot frames that cross a corner.
     */
    float lastProgress;

    public VniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VniView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        color = ResourceUtils.getColor(com.kwai.bigshot.ui.R.color.system_golden);
        strokeWidth = DensityUtils.dp2px(context, 4.1f);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setPathEffect(new CornerPathEffect(10));
        size = DensityUtils.dp2px(context, 50f);
        //正三角形边长
        sideLength = size / 2.3f;
    }

    /**
     * Delivers the delayed message that starts animateCross; stopAnimator clears it.
     */
    private WeakHandler handler = new WeakHandler(this);

    /**
     * Holds the view weakly so a pending message does not keep a detached view alive; if the view
     * is gone, the message is dropped.
     */
    static class WeakHandler extends Handler {
        private WeakReference<VniView> viewRef;

        public WeakHandler(VniView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VniView view = viewRef.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case 100:
                    view.animateCross();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Recomputes the vertices, starts a fresh empty path at the top-left vertex and draws along
     * the outline over 300 ms while progress climbs from 0 to 1.
     */
    private void startFirstPhase() {
        state = IMG_STATE_NORMAL;
        progress = 0f;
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
        final PathMeasure measure = new PathMeasure(srcPath, false);
        measure.getPosTan(0, pos, null);
        path.moveTo(pos[0], pos[1]);
        final float span = measure.getLength() / 3;
        final float span2 = measure.getLength() / 3 * 2;
        lastProgress = 0;
        animator = ValueAnimator.ofFloat(0, measure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                progress = v / measure.getLength();
                // When a frame steps past a third of the length, the exact corner is added first
                // so the line bends there. With length 195.6, frames at 60 and then 70 add the
                // corner at 65.2 before drawing to 70.
                if (v > span && lastProgress < span) {
                    float span1 = measure.getLength() / 3;
                    measure.getPosTan(span1, pos, null);
                    path.lineTo(pos[0], pos[1]);
                }
                if (v > span2 && lastProgress < span2) {
                    float span1 = measure.getLength() / 3 * 2;
                    measure.getPosTan(span1, pos, null);
                    path.lineTo(pos[0], pos[1]);
                }
                measure.getPosTan(v, pos, null);
                path.lineTo(pos[0], pos[1]);
                postInvalidate();
                lastProgress = v;
            }
        });
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // Fires 250 ms in, while the 300 ms triangle animation is still running, so the crossing
        // stroke begins before the outline closes.
        handler.sendEmptyMessageDelayed(100, 250);
    }

    /**
     * linePath is the shared path, so the curve to (endX + strokeWidth / 2, startY - strokeWidth)
     * stays drawn beside the triangle; that end point lies about one orbit radius from the center.
     */
    private void animateCross() {
        state = IMG_STATE_LINE;
        Path srcPath = new Path();
        srcPath.moveTo(startX, startY);
        srcPath.quadTo(endX / 2, startY / 2, endX + strokeWidth / 2, startY - strokeWidth);
        Path linePath = path;
        final PathMeasure measure = new PathMeasure(srcPath, false);
        measure.getPosTan(0, pos, null);
        linePath.moveTo(pos[0], pos[1]);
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

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starts the orbit once this curve animation ends.
                startLoading();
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

    private void startLoading() {
        state = IMG_STATE_CIRCLE;
        Path srcPath = new Path();
        //以视图中心为圆心的圆形轨迹
        float rotateDegrees = (float) Math.sqrt(Math.pow(endX + strokeWidth / 2 - size / 2f, 2) + Math.pow(size / 2f - startY + strokeWidth, 2));
        srcPath.addCircle(size / 2, size / 2, rotateDegrees, Path.Direction.CW);
        final PathMeasure measure = new PathMeasure(srcPath, false);
        animator = ValueAnimator.ofFloat(0, measure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Each 800 ms lap starts 7/8 of the way round and wraps; with length 400, 0 maps
                // to 350, 50 to 0 and 400 back to 350.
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until show or restart has built a path.
        if (path == null) {
            return;
        }
        canvas.save();
        // At progress 0.5 the rotation is -15°, the stroke 0.7 times strokeWidth and the alpha 0.7
        // × 255 = 178; from progress 1 on, the drawing is unrotated at full width and opacity.
        float rotation = -30 * (1 - progress);
        canvas.rotate(rotation, size / 2, size / 2);
        paint.setStrokeWidth(strokeWidth * (0.4f + 0.6f * progress));
        paint.setColor(withAlpha((0.4f + 0.6f * progress), color));
        canvas.drawPath(path, paint);
        if (state > IMG_STATE_NORMAL) {
            canvas.drawPoint(pos[0], pos[1], paint);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    public void show() {
        setVisibility(VISIBLE);
        restart();
    }

    public void hide() {
        stopAnimator();
        setVisibility(GONE);
    }

    public void restart() {
        stopAnimator();
        startFirstPhase();
    }

    /**
     * Nulling the animator lets onWindowFocusChanged see that nothing is running, and removing all
     * messages keeps the cross step from firing after a stop.
     */
    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            stopAnimator();
        } else if (path != null && animator == null && getVisibility() == VISIBLE) {
            restart();
        }
    }

    /**
     * Replaces the alpha byte with alphaFactor × 255, clamped to 0–255, and keeps RGB; factor 0.7
     * on 0xFF102030 gives alpha 178 (0xB2), so 0xB2102030.
     */
    public static int withAlpha(float alphaFactor, int color) {
        int alpha = Math.min(255, Math.max(0, (int) (alphaFactor * 255)));
        color = (alpha << 24) + (color & 0x00ffffff);
        return color;
    }
}

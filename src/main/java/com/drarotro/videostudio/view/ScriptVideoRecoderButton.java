/*
 * Record button drawn as a rounded-rectangle outline that, while recording, is traced by a
 * progress stroke in proportion to elapsed time. onDraw builds the border path and its PathMeasure
 * on the first draw. startRecording then resets the progress path to the border's start point and
 * starts a CountDownTimer, whose ticks append points along the border and report progress.
 * Recording ends either when the timer finishes, which reports the full span with needSave false,
 * or through stopRecording, which reports the elapsed time. The touch listener only plays a press
 * animation and holds off rapid repeated taps; it never consumes the event.
 */
package com.drarotro.videostudio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.drarotro.R;
import com.kwai.common.android.DensityUtils;

@SuppressWarnings("unused")
public class ScriptVideoRecoderButton extends View {

    /**
     * Recording callbacks: onStart fires right after the timer starts, onProgress fires on each
     * tick with the milliseconds elapsed, and onStop fires with the recorded length and whether
     * the caller asked to keep it.
     */
    public interface RecordListener {

        void onProgress(long currentTime);

        void onStop(long recordTime, boolean needSave);

        void onStart();
    }

    /**
     * Static, so every instance of the button shares the 500ms repeat-tap window.
     */
    private static long lastClickTime;
    private int padding;
    private float radius;
    private float cornerRadius;
    private boolean recording;
    private Paint strokePaint;
    private RecordListener listener;
    private Path progressPath;
    private PathMeasure pathMeasure;
    /**
     * Scratch buffer that PathMeasure.getPosTan fills with an x,y point on the border.
     */
    private float[] position = new float[2];
    private long lastTickTime;
    /**
     * Milliseconds recorded so far; updated on each timer tick and reported by stopRecording.
     */
    private long elapsed = 0;
    private CountDownTimer timer;
    private Paint textPaint;
    private float maxRadius, minRadius;
    Path borderPath;

    /**
     * Cleared by startRecording, so the idle label is not drawn again after the first recording
     * starts.
     */
    private boolean showLabel = true;

    public ScriptVideoRecoderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ScriptVideoRecoderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Sizes are converted from dp and sp once. padding insets the filled body, and padding/1.5
     * insets the border outline.
     */
    private void initViews(Context context) {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(context, 3));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.sp2px(context, 18));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);


        padding = DensityUtils.dp2px(context, 10);
        cornerRadius = DensityUtils.dp2px(context, 23);
        maxRadius = DensityUtils.dp2px(context, 16);
        minRadius = DensityUtils.dp2px(context, 14);
        radius = maxRadius;
        progressPath = new Path();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // A press within 500ms of the previous one disables the view for 500ms,
                        // skips the animation, and leaves the event unhandled.
                        if (isDoubleClick()) {
                            setEnabled(false);
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setEnabled(true);
                                }
                            }, 500);
                            return false;
                        }
                        // A press animates the scale from 0.9 to 1 over 300ms, and release or
                        // cancel runs the reverse.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ScriptVideoRecoderButton.this, "scaleX", 0.9f, 1f);
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ScriptVideoRecoderButton.this, "scaleY", 0.9f, 1f);
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(animator, animator2);
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        set.setDuration(300).start();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ScriptVideoRecoderButton.this, "scaleX", 1f, 0.9f);
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ScriptVideoRecoderButton.this, "scaleY", 1f, 0.9f);
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(animator, animator2);
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        set.setDuration(300).start();
                        break;
                    }
                }
                // Returning false leaves the event to the view's own touch handling, so click
                // handling still runs.
                return false;
            }
        });
    }


    /**
     * Must be called after the first onDraw, because pathMeasure is created there. The button is
     * disabled for 500ms to absorb a repeated tap. The timer always begins at 0 and runs for end
     * milliseconds.
     */
    public void startRecording(long start, final long end) {
        setEnabled(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setEnabled(true);
            }
        }, 500);
        progressPath.reset();
        pathMeasure.getPosTan(0, position, null);
        progressPath.moveTo(position[0], position[1]);
        showLabel = false;
        startTimer(0, end);
    }

    private void startTimer(final long start, final long end) {
        lastTickTime = 0;
        // Ticks every 20ms over a span of end minus start milliseconds.
        timer = new CountDownTimer(end - start, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                elapsed = end - start - millisUntilFinished;
                // When ticks arrive more than 40ms apart, points are added every 20ms in between,
                // so the stroke follows the rounded corners instead of cutting straight across
                // them.
                if (Math.abs(elapsed - lastTickTime) > 20 * 2) {
                    for (long tick = lastTickTime; tick < elapsed; tick += 20) {
                        float distance = (tick + start) * 1.0f / end * pathMeasure.getLength();
                        pathMeasure.getPosTan(distance, position, null);
                        progressPath.lineTo(position[0], position[1]);
                    }
                }
                // Maps the fraction of the timeline onto the border length. With end 15000 and
                // elapsed 7500, the distance is half the path length.
                float distance = (elapsed + start) * 1.0f / end * pathMeasure.getLength();
                pathMeasure.getPosTan(distance, position, null);
                progressPath.lineTo(position[0], position[1]);

                invalidate();
                lastTickTime = elapsed;
                if (listener != null) listener.onProgress(elapsed);
            }

            @Override
            public void onFinish() {
                recording = false;
                invalidate();
                // The timer ran out, so the reported duration is the full span and needSave is
                // false.
                if (listener != null) listener.onStop(end - start, false);//录像时长到
            }
        }.start();

        recording = true;
        if (listener != null) listener.onStart();
    }


    /**
     * Cancels any running timer and reports the elapsed milliseconds along with the caller's
     * needSave choice.
     */
    public void stopRecording(boolean needSave) {
        recording = false;
        if (timer != null) timer.cancel();
        invalidate();
        if (listener != null) listener.onStop(elapsed, needSave);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs only on the first draw. The border's size is taken from the view's size at that
        // moment, and the outline is stroked in white.
        if (pathMeasure == null && borderPath == null) {
            borderPath = new Path();
            RectF rect = new RectF();
            rect.left = padding / 1.5f;
            rect.top = padding / 1.5f;
            rect.right = getWidth() - (padding / 1.5f);
            rect.bottom = getHeight() - (padding / 1.5f);
            borderPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            pathMeasure = new PathMeasure(borderPath, false);
            pathMeasure.getPosTan(0, position, null);
            progressPath.moveTo(position[0], position[1]);
            //画空心的圆角边框
            strokePaint.setColor(Color.parseColor("#ffffff"));
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(borderPath, strokePaint);
        }

        //是否正在录制
        if (recording) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float top = metrics.top;//为基线到字体上边框的距离
            float bottom = metrics.bottom;//为基线到字体下边框的距离
            // top is negative and bottom is positive, so subtracting their mean centers the text
            // vertically. For example, top -40 and bottom 10 put the baseline 15px below the
            // midline.
            int baseLineY = (int) (getHeight() / 2 - top / 2 - bottom / 2);//基线中间点的y轴计算公式
            // While recording, a centered cancel label is drawn, and the progress stroke is drawn
            // in white over where the border sits.
            canvas.drawText("取消", getWidth() / 2, baseLineY, textPaint);
            if (progressPath != null) {
                strokePaint.setColor(Color.parseColor("#ffffff"));
                strokePaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(progressPath, strokePaint);
            }
        } else {
            //设置画笔的形状和颜色
            strokePaint.setColor(Color.parseColor("#B29468"));
            strokePaint.setStyle(Paint.Style.FILL);

            // In the idle state, a filled body is inset by padding, with corners at 0.9 of
            // cornerRadius (23dp becomes about 20.7dp), so it sits inside the outline.
            RectF rect = new RectF();
            rect.left = padding;
            rect.top = padding;
            rect.right = getWidth() - padding;
            rect.bottom = getHeight() - padding;
            //画实心的圆角矩形
            canvas.drawRoundRect(rect, cornerRadius / 5f * 4.5f, cornerRadius / 5f * 4.5f, strokePaint);

            // The idle label is drawn only until startRecording clears showLabel.
            if (showLabel) {
                String text = getContext().getString(R.string.text_video_recording);
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                float top = metrics.top;//为基线到字体上边框的距离
                float bottom = metrics.bottom;//为基线到字体下边框的距离
                int baseLineY = (int) (getHeight() / 2 - top / 2 - bottom / 2);//基线中间点的y轴计算公式
                canvas.drawText(text, getWidth() / 2, baseLineY, textPaint);
            }

            //画空心的圆角边框
            strokePaint.setColor(Color.parseColor("#ffffff"));
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(borderPath, strokePaint);
        }
    }

    private boolean isDoubleClick() {
        boolean isFastDoubleClick = false;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Less than 500ms since the previous press counts as a repeat. The timestamp is updated
        // either way, so a steady stream of fast taps keeps being rejected.
        if (timeD < 500) {
            isFastDoubleClick = true;
        }
        lastClickTime = currentTime;
        return isFastDoubleClick;
    }
}

/*
 * Draws a rounded recording button and runs a timed recording. Touches only animate the button's
 * scale. startRecording and stopRecording drive a CountDownTimer that reports start, progress and
 * stop to a RecordListener. Every 20 ms the timer stores the elapsed time and invalidates, and
 * onDraw reads the recording flag to choose between a pulsing white square and a centred text
 * label. The outline's PathMeasure is built on the first draw, once the size is known, so
 * startRecording only works after the view has drawn at least once.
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

public class VideoRecoderButton extends View {

    private boolean idle = true;
    private Paint paint;
    private int margin;
    private float radius;
    private float maxPulseSize;
    private float minPulseSize;
    /**
     * Side in pixels of the white square drawn while recording; onDraw moves it by 0.1 per frame
     * between minPulseSize and maxPulseSize.
     */
    private float pulseSize;
    private Path progressPath;
    private PathMeasure pathMeasure;
    private float[] pathPosition = new float[2];
    private boolean recording;
    private CountDownTimer timer;
    /**
     * Elapsed milliseconds of the current recording as of the latest tick; it is never reset, so
     * it keeps the last value until a new tick overwrites it.
     */
    private long progressMillis = 0;
    /**
     * Direction of the pulse: true grows pulseSize and false shrinks it, flipped each time a bound
     * is passed.
     */
    boolean growing = false;
    private Paint textPaint;
    private RecordListener listener;

    /**
     * Timer callbacks: onProgress gets the elapsed ms on each tick, and onRecordStop gets the full
     * timer length when it runs out or the elapsed ms when stopped early.
     */
    public interface RecordListener {
        void onRecordStart();

        void onRecordStop(long duration);

        void onProgress(long elapse);
    }

    /**
     * Static, so the 500 ms repeat window is shared by every instance of this button in the
     * process.
     */
    private static long lastClickTime;

    public VideoRecoderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoRecoderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DensityUtils.dp2px(context, 3));
        paint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.sp2px(context, 16));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        // margin insets the filled body; the outline sits at two thirds of it, nearer the view's
        // edge.
        margin = DensityUtils.dp2px(context, 10);
        radius = DensityUtils.dp2px(context, 23);
        maxPulseSize = DensityUtils.dp2px(context, 16);
        minPulseSize = DensityUtils.dp2px(context, 14);
        pulseSize = maxPulseSize;

        progressPath = new Path();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A second press within 500 ms disables the view for 500 ms and skips the
                        // shrink; the release still runs the grow animation, which starts from
                        // 0.9.
                        if (isRepeatClick()) {
                            VideoRecoderButton.this.setEnabled(false);
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    VideoRecoderButton.this.setEnabled(true);
                                }
                            }, 500L);
                            break;
                        }
                        // On press the view shrinks from full scale to 0.9 over
                        // 300 ms.
                        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(VideoRecoderButton.this, "scaleX", 1f, 0.9f);
                        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(VideoRecoderButton.this, "scaleY", 1f, 0.9f);
                        AnimatorSet scaleDown = new AnimatorSet();
                        scaleDown.playTogether(scaleDownX, scaleDownY);
                        scaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleDown.setDuration(300L).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On release the view grows from 0.9 back to full scale and stays there until
                        // the next press.
                        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(VideoRecoderButton.this, "scaleX", 0.9f, 1f);
                        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(VideoRecoderButton.this, "scaleY", 0.9f, 1f);
                        AnimatorSet scaleUp = new AnimatorSet();
                        scaleUp.playTogether(scaleUpX, scaleUpY);
                        scaleUp.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleUp.setDuration(300L).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own onTouchEvent
                // still runs after the animation starts.
                return false;
            }
        });
    }

    /**
     * Starts the countdown from zero; the first argument is not used.
     */
    public void startRecording(long delayTime, long duration) {
        // pathMeasure is created in the first onDraw, so calling this earlier dereferences null;
        // the moveTo opens a new contour at the outline's start point.
        pathMeasure.getPosTan(0f, pathPosition, null);
        progressPath.moveTo(pathPosition[0], pathPosition[1]);
        idle = false;

        startTimer(0, duration);
    }

    private void startTimer(final long delayTime, final long duration) {

        // The timer counts down duration - delayTime in 20 ms ticks. For example, duration 15000
        // with delay 0 gives a 15 s timer, and a tick with 14980 ms left sets progressMillis to
        // 20.
        timer = new CountDownTimer(duration - delayTime, 20L) {
            @Override
            public void onTick(long l) {
                progressMillis = duration - delayTime - l;
                invalidate();
                if (listener != null) {
                    listener.onProgress(progressMillis);
                }
            }

            @Override
            public void onFinish() {
                recording = false;
                invalidate();
                if (listener != null) {
                    // Running out reports the whole timer length, not the last tick's value.
                    listener.onRecordStop(duration - delayTime);
                }
            }
        }.start();

        // recording flips only after start() returns; the next invalidate then draws the pulse
        // instead of the label.
        recording = true;
        if (listener != null) {
            listener.onRecordStart();
        }
    }

    public void stopRecording() {
        recording = false;
        // Without a timer the cancel is skipped, but onRecordStop still fires with progressMillis,
        // which is 0 before any recording or the value left by an earlier one.
        if (timer != null) {
            timer.cancel();
        }
        invalidate();
        if (listener != null) {
            listener.onRecordStop(progressMillis);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The measure needs the laid-out size, so it is built once on the first draw and kept;
        // later size changes do not rebuild it.
        if (pathMeasure == null) {
            Path path = new Path();
            RectF rectF = new RectF();
            rectF.left = margin / 1.5f;
            rectF.top = margin / 1.5f;
            rectF.right = getWidth() - margin / 1.5f;
            rectF.bottom = getHeight() - margin / 1.5f;
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            pathMeasure = new PathMeasure(path, false);
            pathMeasure.getPosTan(0f, pathPosition, null);
            progressPath.moveTo(pathPosition[0], pathPosition[1]);
            // progressPath now holds the whole outline, which the end of onDraw strokes in white
            // over the translucent one.
            progressPath.addPath(path);
        }

        paint.setColor(Color.parseColor("#B29468"));
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF();
        rectF.left = margin;
        rectF.top = margin;
        rectF.right = getWidth() - margin;
        rectF.bottom = getHeight() - margin;
        // Corner radius is 0.9 × radius, about 20.7 dp for the 23 dp radius.
        canvas.drawRoundRect(rectF, radius / 5f * 4.5f, radius / 5f * 4.5f, paint);

        paint.setColor(Color.parseColor("#4cffffff"));
        paint.setStyle(Paint.Style.STROKE);

        RectF outlineRect = new RectF();
        outlineRect.left = margin / 1.5f;
        outlineRect.top = margin / 1.5f;
        outlineRect.right = getWidth() - margin / 1.5f;
        outlineRect.bottom = getHeight() - margin / 1.5f;
        canvas.drawRoundRect(outlineRect, radius, radius, paint);

        if (recording) {
            // The pulse advances only when a frame is drawn, and each 20 ms tick invalidates. At
            // density 2 (min 28 px, max 32 px) one sweep takes 40 frames, about 800 ms.
            if (growing) {
                pulseSize += 0.1f;
                if (pulseSize > maxPulseSize) {
                    growing = false;
                    pulseSize = maxPulseSize;
                }
            } else {
                pulseSize -= 0.1f;
                if (pulseSize < minPulseSize) {
                    growing = true;
                    pulseSize = minPulseSize;
                }
            }
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setStyle(Paint.Style.FILL);
            RectF rectFPulse = new RectF();
            // getWidth() / 2 is integer division, so on an odd width the square sits half a pixel
            // left of centre.
            rectFPulse.left = getWidth() / 2 - pulseSize / 2f;
            rectFPulse.top = getHeight() / 2 - pulseSize / 2f;
            rectFPulse.right = getWidth() / 2 + pulseSize / 2f;
            rectFPulse.bottom = getHeight() / 2 + pulseSize / 2f;
            canvas.drawRoundRect(rectFPulse, radius / 5f, radius / 5f, paint);
        } else {
            String txt = getContext().getString(R.string.text_video_recording);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float top = fm.top;
            float bottom = fm.bottom;
            // Picks a baseline that centres the text box vertically; top is negative. With height
            // 100, top -30 and bottom 8, y = 50 + 15 - 4 = 61.
            int y = (int) (getHeight() / 2 - top / 2.0f - bottom / 2.0f);
            canvas.drawText(txt, getWidth() / 2, y, textPaint);

        }

        if (progressPath != null) {
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(progressPath, paint);
        }

    }

    /**
     * Returns true when the previous press was under 500 ms ago. The timestamp is updated either
     * way, so a run of fast taps keeps counting as repeats.
     */
    private boolean isRepeatClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = currentTimeMillis - lastClickTime < 500L;
        lastClickTime = currentTimeMillis;
        return result;
    }

}

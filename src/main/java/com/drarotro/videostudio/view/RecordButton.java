/*
 * Draws a pill-shaped button whose label depends on its status, and animates a slight shrink while
 * pressed. The touch listener scales the view to 0.95 on DOWN and back to 1.0 on UP or CANCEL,
 * each over 50 ms. It returns false, so normal touch and click handling still run. onDraw fills
 * the whole view with a rounded rectangle and centres one of three labels chosen by status 0, 1 or
 * 2.
 */
package com.drarotro.videostudio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.kwai.common.android.DensityUtils;

public class RecordButton extends View {
    private Paint fillPaint;
    private Paint textPaint;

    private int strokeWidth;
    private int offsetLarge;
    private int offsetSmall;
    private float cornerSize;
    private float textOffset;

    private Context context;
    private int status;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // All sizes are converted from dp or sp once here, so they follow the screen density.
        this.strokeWidth = DensityUtils.dpToPx(context, 1.0f);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);
        // The STROKE style set here is replaced by FILL at every onDraw.
        fillPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.sp2px(context, 16f));

        offsetSmall = DensityUtils.dpToPx(context, 5.0f);
        offsetLarge = DensityUtils.dpToPx(context, 7.0f);
        cornerSize = DensityUtils.dpToPx(context, 16.0f);
        textOffset = DensityUtils.dpToPx(context, 12.0f);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Uses the unmasked action, so only single-pointer DOWN and UP match. Secondary
                // pointers leave the scale unchanged.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ObjectAnimator pressScaleX = ObjectAnimator.ofFloat(RecordButton.this, "scaleX", 0.95f);
                        ObjectAnimator pressScaleY = ObjectAnimator.ofFloat(RecordButton.this, "scaleY", 0.95f);

                        AnimatorSet pressSet = new AnimatorSet();
                        pressSet.playTogether(pressScaleX, pressScaleY);
                        pressSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        // Each press starts a new animation from the current scale, so fast taps
                        // blend into each other.
                        pressSet.setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ObjectAnimator releaseScaleX = ObjectAnimator.ofFloat(RecordButton.this, "scaleX", 1.0f);
                        ObjectAnimator releaseScaleY = ObjectAnimator.ofFloat(RecordButton.this, "scaleY", 1.0f);

                        AnimatorSet releaseSet = new AnimatorSet();
                        releaseSet.playTogether(releaseScaleX, releaseScaleY);
                        releaseSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        releaseSet.setDuration(50).start();
                        break;
                }
                // Returning false leaves the event to the view's own handling, so click listeners
                // still fire.
                return false;
            }
        });
    }
    public int getStatus() {
        return status;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The colour and style are reset on every draw, overriding the init settings.
        fillPaint.setColor(Color.parseColor("#F25F61"));
        fillPaint.setStyle(Paint.Style.FILL);

        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = getWidth();
        rectF.bottom = getHeight();

        // A corner radius of half the height makes both ends fully round.
        int radius = getHeight() / 2;

        canvas.drawRoundRect(rectF, radius, radius, fillPaint);

        String text = "";
        // A status outside 0 to 2 draws an empty label.
        switch (status) {
            case 0:
                text = "开始录音";
                break;
            case 1:
                text = "取消";
                break;
            case 2:
                text = "停止";
                break;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//基线到字体下边框的距离
        // Centres the text box vertically. For example, with height 100, top -40 and bottom 10,
        // the baseline is 50 + 20 - 5 = 65.
        int baseLineY = (int) (getHeight() / 2 - top / 2 - bottom / 2);//基线中间点的y轴计算公式

        canvas.drawText(text, getWidth() / 2, baseLineY, textPaint);
    }

}

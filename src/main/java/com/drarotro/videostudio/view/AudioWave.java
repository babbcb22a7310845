/*
 * Draws an audio waveform as bars rising from the bottom edge, one dp wide and one dp apart, then
 * lays a tinted box over the lower part of the view, with its top set by the loudest sample.
 * samples supplies the bars and peakSamples the peak. While scale is 1, peakSamples must be
 * non-null whenever samples is, since computePeak reads it on each draw.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.kwai.common.android.DensityUtils;

import java.util.List;

public class AudioWave extends RelativeLayout {
    int pixelUnit;
    private Paint paint;
    private List<Short> samples;
    private List<Short> peakSamples;
    private int width;
    private float viewHeight;
    private int scale = 1;
    private float barSpacing = 2;
    private float heightRatio;
    int peak = 0;

    public AudioWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            pixelUnit = DensityUtils.dp2px(context, 1);
            paint.setStrokeWidth(pixelUnit);
            paint.setStyle(Paint.Style.FILL);
            barSpacing = pixelUnit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(samples == null){
            return;
        }
        // The paint is reset on each pass because the end of the previous draw left it set to the
        // overlay colour.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(pixelUnit);
        paint.setStyle(Paint.Style.FILL);
        int height = this.getHeight();
        viewHeight = height;
        if (scale == 1) {
            peak = computePeak(peakSamples, height);
        }
        for (int i = 0; i < samples.size(); i++) {
            // The half-dp offset centres each 1 dp stroke in its slot; pixelUnit / 2 is integer
            // division, so when one dp is 1 px the offset is 0.
            float x = barSpacing * i + pixelUnit / 2;
            Short sample = samples.get(i);
            if (sample != null && x <= getWidth()) {
                drawSample(canvas, sample, (int) x);
            }
        }

        paint.setColor(Color.parseColor("#be2C2F31"));
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.right = getWidth();
        // With no peak, the overlay covers the lower 80%. Otherwise its height is 80% of the
        // scaled peak: peak 24000 with scale 200 in a 120 px view gives a top of 120 - 96 = 24.
        if(peak == 0){
            rectF.top = viewHeight * 0.2f;
        }else{
            rectF.top = viewHeight - peak / scale * 0.8f;
        }

        rectF.bottom = viewHeight;
        canvas.drawRect(rectF, paint);
    }

    private int computePeak(List<Short> samples, int height) {
        int peak = 0;
        for (int i = 0; i < samples.size(); i++) {
            Short sample = samples.get(i);
            if (sample != null && sample > peak) {
                peak = sample;
            }
        }
        // Uses the raw height while viewHeight or heightRatio is still 0. Float division, so a zero
        // unit does not throw.
        float unit = (viewHeight == 0 || heightRatio == 0) ? height : viewHeight * heightRatio;
        // Example: height 120 and peak 24000 give factor 200, so scale becomes 200 and the loudest
        // bar spans the full height.
        int factor = (int) (peak / unit);
        if (factor > scale) {
            scale = (factor == 0) ? 1 : factor;
        }
        return peak;
    }

    private void drawSample(Canvas canvas, Short sample, int x) {
        if (sample != null) {
            // The Short is unboxed and divided as an int; zero and negative samples leave ratio at
            // or below the bottom edge, so nothing is drawn for them.
            short ratio = (short) (viewHeight - sample / scale);
            if (ratio < viewHeight) {
                canvas.drawLine(x, viewHeight, x, ratio, paint);
            }
        }
    }
}

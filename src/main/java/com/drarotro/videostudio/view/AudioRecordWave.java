/*
 * Draws recorded audio as a waveform. The sample lists held in the map are joined in insertion
 * order, and each sample becomes a vertical bar, mirrored around the view's middle and one dp from
 * the next. While the scale is still 1, each draw computes a scale from the loudest sample so that
 * it reaches 90% of half the height; once the scale grows above 1 it is kept for later draws.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.kwai.common.android.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioRecordWave extends RelativeLayout {
    int pixelUnit;
    int peak = 0;
    private Paint paint;
    private int width;
    private float halfHeight;
    private int scale = 1;
    private float barSpacing = 2;
    /**
     * A LinkedHashMap, so the lists are drawn in the order their keys were first added.
     */
    private Map<Integer, List<Short>> samples;

    public AudioRecordWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioRecordWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        pixelUnit = DensityUtils.dp2px(context, 1);
        paint.setStrokeWidth(pixelUnit / 2);
        paint.setStyle(Paint.Style.FILL);
        barSpacing = pixelUnit;
        samples = new LinkedHashMap<Integer, List<Short>>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, heightSize);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if(samples.size() == 0){
            return;
        }
        int height = this.getHeight();
        // Integer division: a height of 101 gives 50.
        halfHeight = height / 2;
        List<Short> allSamples = new ArrayList<>();
        for(List<Short> shorts : samples.values()){
            allSamples.addAll(shorts);
        }
        // The peak is recomputed only while scale is still 1; after scale grows, louder new
        // samples no longer change it.
        if (scale == 1) {
            peak = computePeak(allSamples, height);
        }
        for (int i = 0; i < allSamples.size(); i++) {
            float x = barSpacing * i;
            Short sample = allSamples.get(i);
            // Bars beyond the view's right edge are not drawn, and the loop stops at the first
            // one.
            if (sample != null && x <= getWidth()) {
                drawSample(canvas, sample, (int) x, height);
            }
            if (x > getWidth()) {
                break;
            }
        }

    }

    private int computePeak(List<Short> samples, int height) {
        int peak = 0;
        for (int i = 0; i < samples.size(); i++) {
            Short sample = samples.get(i);
            if (sample != null && sample > peak) {
                peak = sample;
            }
        }
        // With halfHeight 50 the unit is 45; a peak of 9000 gives factor 200, so scale becomes 200
        // and the loudest bar spans 45 px on each side.
        double unit = halfHeight * 0.9;
        int factor = (int) (peak / unit);
        if (factor > scale) {
            scale = (factor == 0) ? 1 : factor;
        }
        return peak;
    }

    private void drawSample(Canvas canvas, Short sample, int x, int height) {
        if (sample != null) {
            // Example: sample 9000 with scale 200 and halfHeight 50 gives ratio 5, so lines run
            // from 50 up to 5 and down to 95. Zero and negative samples give a ratio at or below
            // the middle line's value test and draw nothing.
            short ratio = (short) (halfHeight - sample / scale);
            if (ratio < halfHeight) {
                canvas.drawLine(x, halfHeight, x, ratio, paint);
                canvas.drawLine(x, halfHeight, x, height - ratio, paint);
            }
        }
    }
    
}

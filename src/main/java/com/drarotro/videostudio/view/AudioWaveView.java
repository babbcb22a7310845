/*
 * Draws a mirrored bar waveform of 16-bit samples over this layout's children, one vertical line
 * per sample, spaced one dp apart. dispatchDraw takes the view height to place the centre line.
 * While amplitudeScale is still 1 it has findMaxSample pick a divisor, then it passes each sample
 * to drawSample, which draws two equal lines up and down from the centre. amplitudeScale is shared
 * state: once it grows above 1 it is never recomputed, so later, louder samples are not rescaled.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.kwai.common.android.DensityUtils;

import java.util.List;

public class AudioWaveView extends RelativeLayout {
    /**
     * Nothing is drawn while this is null, and null entries are skipped one by one.
     */
    private List<Short> samples;
    private Paint paint;
    private int viewWidth;
    private float midY;
    private float barSpacing = 2;
    /**
     * Divides every sample in drawSample; findMaxSample only ever raises it.
     */
    private int amplitudeScale = 1;// 默认为1 以防除0异常
    int unitPx;
    int maxLevel = 0;
    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint(context);

    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.initPaint(context);

    }

    private void initPaint(Context context) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // -1 is the ARGB int for opaque white. The stroke is half a dp in whole pixels after
        // integer division, so 3 px per dp gives 1.
        this.paint.setColor(-1);
        this.unitPx = DensityUtils.dp2px(context, 1.0f);
        this.paint.setStrokeWidth((float) (this.unitPx / 2));
        this.paint.setStyle(Paint.Style.FILL);
        this.barSpacing = (float) (this.unitPx);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int myHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Width and height both come from the measure spec.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(viewWidth, myHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.samples == null) {
            return;
        }
        // fps holds the view height in pixels here; the centre line is half of it, truncated to an
        // int first.
        int fps = getHeight();
        this.midY = (float) (fps / 2);
        // 缩放倍数仍为1时计算样本最大值，并据此设定缩放倍数
        if (this.amplitudeScale == 1) {
            maxLevel = this.findMaxSample(this.samples, fps);
        }

        // draw wave samples
        for (int i = 0; i < this.samples.size(); i++) {
            float x = this.barSpacing * i;
            Short sample = this.samples.get(i);
            // Samples whose x falls past the right edge are skipped, but the loop still visits
            // them.
            if (sample != null && x <= getWidth()) {
                this.drawSample(canvas, sample, (int) x, fps);
            }
        }

    }

    // 遍历样本点找到最高点，如果据此算出的缩放倍数高于当前倍数，则更新缩放倍数
    private int findMaxSample(List<Short> samples, int max) {
        short maxSample = 0;
        for (int i = 0; i < samples.size(); i++) {
            Short sample = samples.get(i);
            if (sample != null && sample > maxSample) {
                maxSample = sample;
            }
        }
        // The peak is fitted into four fifths of the half height. Example: height 200 gives midY
        // 100 and a target of 80, so a peak of 400 gives 400 / 80 = 5; any peak under 80 gives 0
        // and leaves the scale at 1.
        int curMaxAmplitudeScale = (int) (maxSample / (this.midY / 5.0f * 4f));
        if(curMaxAmplitudeScale>this.amplitudeScale){
            this.amplitudeScale = curMaxAmplitudeScale == 0 ? 1 : curMaxAmplitudeScale;
        }

        return maxSample;
    }

    private void drawSample(Canvas canvas, Short sample, int x, int fps) {
        if (sample != null) {
            // 计算音频波点高度
            short sampleHeight = (short) (this.midY - sample / this.amplitudeScale);
            if (sampleHeight < this.midY) {
                canvas.drawLine(x, this.midY, x, sampleHeight, this.paint);

                canvas.drawLine(x, this.midY, x, fps - sampleHeight,
                        this.paint);
            }
        }
    }
}

/*
 * Draws a set of animated sine lines with Canvas, using the same envelope and sine formula as
 * GLWaveformView but in pixel coordinates. Each onDraw builds every line into one reused Path,
 * then advances phase and invalidates, so the view redraws continuously.
 */
package com.drarotro.view.siriwaveframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public class WaveformView extends View {

    private float primaryStrokeWidth=1.0f;
    private float secondaryStrokeWidth=0.5f;
    private float amplitudeScale=0.0575f;
    private int waveColor= Color.DKGRAY;
    private int xStep=2;
    private int waveCount=5;
    private float frequency=0.1875f;
    private float phaseStep=-0.1875f;
    private float phase=-0.1875f;

    private Paint primaryPaint;
    private Paint secondaryPaint;
    private Path wavePath;
    private float lastX,lastY;

    public WaveformView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }
    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initPaints(){
        primaryPaint=new Paint();
        primaryPaint.setStrokeWidth(primaryStrokeWidth);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setColor(waveColor);
        secondaryPaint=new Paint();
        secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(waveColor);
        wavePath=new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int w=getWidth();
        final int h=getHeight();

        for (int j = 0; j < waveCount; j++) {
            // A quarter of the height minus 4 sets the peak scale, while the h/2 added below
            // centers the lines vertically.
            final float verticalCenter = h / 2.0f / 2.0f - 4;
            final float horizontalCenter = w / 2.0f;
            float vchu = 1- (float)(j)/waveCount;
            float curveFactor =  (1.5f*vchu -0.5f) * amplitudeScale;
            float alpha = (float) (Math.min(1.0,(vchu / 3 * 2 + (float) 1 / 3)));
            if(j!=0){
                int curAlpha = (int) (alpha*255);
                secondaryPaint.setAlpha(curAlpha);
            }

            wavePath.reset();
            // The loop bound adds one sample at or past the right edge, and the first point starts
            // the path with moveTo.
            for (int i = 0; i < xStep + w; i+=xStep) {        //x

                float scaling = 1 - (float) Math.pow(1 / horizontalCenter * (i - horizontalCenter), 2);
                float x = i;
                float y = scaling * verticalCenter * curveFactor * (float) Math.sin(180*i * frequency / (w * Math.PI) + phase) + h / 2.0f;     //y
                if(i==0){
                    wavePath.moveTo(x,y);
                }else{
                    wavePath.lineTo(x,y);
                }
                lastX=x;
                lastY=y;
            }

            if (j == 0)
                canvas.drawPath(wavePath, primaryPaint);
            else
                canvas.drawPath(wavePath, secondaryPaint);
        }
        phase+=phaseStep;
        invalidate();
    }

}

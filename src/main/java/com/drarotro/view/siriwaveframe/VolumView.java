/*
 * Draws several sine curves around the view's center with Canvas and animates them by advancing
 * phaseOffset and invalidating on every draw. onMeasure fixes the size through two resolve helpers
 * and derives centerX, centerY and maxAmplitude. onDraw then scales each curve by an envelope, by
 * maxAmplitude and by amplitude, which updateAmplitude sets from outside. The curve count, color
 * and period can be changed through the setters.
 */
package com.drarotro.view.siriwaveframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class VolumView extends View {
    private Paint mPaint, rPaint;   //画笔
    private int centerY; // 波形的 Y 轴位置基准点
    private int centerX;
    private double maxAmplitude;
    // 振幅比例,最大为1.
    float amplitude = 0.04f;
    //控制波形的画线数
    int lineCount = 5;
    //波形颜色
    int paintColor = Color.WHITE;
    //波纹周期
    private float period = 2;
    boolean animating = true;
    private double curveFactor;
    private float phaseOffset = 0.18f;
    private float phaseStep = -0.18f;
    Path path = new Path();
    //view宽度
    int lastWidth;
    //view高度
    int lastHeight;

    private long lastUpdateTime;

    public VolumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VolumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(resolveWidthSpec(widthMeasureSpec), resolveHeightSpec(heightMeasureSpec));
        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();
        // Derived values are refreshed only when the measured size changes or was never positive;
        // for a 150 px height, centerY and maxAmplitude both become 75.
        if (lastWidth != w || lastHeight != h || lastWidth <= 0 || lastHeight <= 0) {
            // 视图大小改变时，重新初始化
            lastWidth = w;
            lastHeight = h;
            // 以此高度作为基准值
            centerX = w / 2;
            centerY = h / 2;
            maxAmplitude = h / 2;
        }
    }

    /**
     * 高度有默认值为50dp
     */
    private int resolveHeightSpec(int measureSpec) {
        int result = measureSpec;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        final int defaultValue = (int) dpToPx(50);

        if (specMode == MeasureSpec.EXACTLY) {
            result = MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.EXACTLY);

        } else if (specMode == MeasureSpec.AT_MOST) {
            // AT_MOST uses the smaller of the offered size and 50dp, so a parent offering 200dp
            // still gets 50dp.
            result = MeasureSpec.makeMeasureSpec(
                    specSize < defaultValue ? specSize : defaultValue,
                    MeasureSpec.EXACTLY);
        } else { // MeasureSpec.UNSPECIFIED
            result = MeasureSpec.makeMeasureSpec(defaultValue, MeasureSpec.EXACTLY);
        }

        return result;
    }

    /**
     * 宽度默认值为屏幕宽度
     */
    private int resolveWidthSpec(int measureSpec) {
        int result = measureSpec;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final int defaultValue = display.getWidth();

        if (specMode == MeasureSpec.EXACTLY) {
            result = MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.EXACTLY);
        } else if (specMode == MeasureSpec.AT_MOST) {
            // Unlike the height, AT_MOST takes the full offered width; only UNSPECIFIED falls back
            // to the display width.
            result = MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.EXACTLY);
        } else { // MeasureSpec.UNSPECIFIED
            result = MeasureSpec.makeMeasureSpec(defaultValue, MeasureSpec.EXACTLY);
        }

        return result;
    }

    public void updateAmplitude(float cur, float max, float min) {
        // Updates are throttled to one per 400 ms, and the first call always passes because
        // lastUpdateTime starts at 0. With min 0 and max 100, cur 5 gives 0.05, while cur 20 gives
        // 0.2, which is above 0.1 and becomes 1.0.
        if (lastUpdateTime == 0 || System.currentTimeMillis() - lastUpdateTime > 400) {
            amplitude = (float) (cur - min) / (max - min);
            if (amplitude > 0.1f) {
                amplitude = 1.0f;
            }
            lastUpdateTime = System.currentTimeMillis();
        }
    }
    public void setPaintColor(int color) {
        this.paintColor = color;
        mPaint.setColor(color);
        rPaint.setColor(color);
    }
    public void setmLineNum(int num) {
        this.lineCount = num;
    }
    public void setPeriod(int period) {
        this.period = period;
    }
    // 初始化画笔
    public void initPaints() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(0.8f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(paintColor);
        rPaint = new Paint();
        rPaint.setStrokeWidth(0.4f);
        rPaint.setAlpha(220);
        rPaint.setAntiAlias(true);
        rPaint.setStyle(Paint.Style.STROKE);
        rPaint.setColor(paintColor);
    }

    @Override
    protected void onDraw(Canvas canvas) { // 画图，多条正弦曲线叠加
        super.onDraw(canvas);
        if (!animating) {
            return;
        }
        // After translating to the center, x runs from -centerX to centerX in one-pixel steps,
        // covering the full width.
        canvas.translate(centerX, centerY);
        for (int i = 0; i < lineCount; i++) {
            path.reset();
            path.moveTo(-centerX, 0);
            for (float x = -centerX; x <= centerX; x += 1) {
                // With several curves, curve 0 gets a small inverted envelope scaled by 0.17, and
                // curve i gets i/(lineCount-1) of the full envelope. With 5 curves, curve 2 peaks
                // at half height and the last at full height; a single curve uses the full
                // envelope.
                if (lineCount > 1) {
                    if (i == 0) {
                        curveFactor =  - (1 - Math.pow((x+0.1) / centerX, 2)) * 0.17  ;
                    } else {
                        curveFactor = (1- Math.pow(x / centerX, 2)) * i / (lineCount - 1);
                    }
                } else {
                    curveFactor = 1- Math.pow(x / centerX, 2);
                }
                // maxAmplitude is negated because canvas y grows downward, so a positive sine
                // draws above the center line. With period 2, the argument spans 2·2π across the
                // width, which is two full cycles.
                double y = curveFactor * computeWave(x, period, getWidth(), phaseOffset)
                        * -maxAmplitude * amplitude;
                path.lineTo(x, (float) y);
            }
            // Only the last and tallest curve uses the thicker mPaint; all others use the thinner
            // rPaint.
            if (i != lineCount - 1) {
                canvas.drawPath(path, rPaint);
            } else {
                canvas.drawPath(path, mPaint);
            }
        }
        // phaseOffset only decreases, so it is reset to 0 once it has gone below the most negative
        // finite float.
        if (phaseOffset < -Float.MAX_VALUE) {
            phaseOffset = 0;
        }
        phaseOffset += phaseStep;
        canvas.save();
        canvas.restore();
        // Requesting another draw from onDraw keeps the animation running every frame.
        invalidate();
    }
    // 描述波的方程
    private double computeWave(float x, float period, float width, float offset) {
        return Math.sin(period * 2 * Math.PI * x / width + offset);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

}

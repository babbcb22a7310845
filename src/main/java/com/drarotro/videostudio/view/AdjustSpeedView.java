/*
 * Draws one vertical white line, 50 px thick and as tall as the view, at half the screen width,
 * inside a view that is sized wider than the screen.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ScreenUtils;

/**
 * 屏幕中心参考线view
 */
public class AdjustSpeedView extends View {
    private Paint paint;

    private float lineStartX;
    private float lineEndX;
    /**
     * Given in dp; initView converts it to pixels and adds the screen width.
     */
    private int width = 2000;
    private int padding = 20;
    private Context context;

    public AdjustSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // For example, at a density of 2 on a 1080 px screen, 2000 dp becomes 4000 px plus 1080,
        // so 5080 px.
        width = DensityUtils.dp2px(this.context, width) + ScreenUtils.getScreenWidth(this.context);
        lineStartX = ScreenUtils.getScreenWidth(this.context) / 2;
        lineEndX = ScreenUtils.getScreenWidth(this.context) / 2;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(50f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, heightSize);
    }

    /**
     * The argument is in dp, not pixels; the new width takes effect on the next measure pass.
     */
    public void setWidth(int width) {
        this.width = DensityUtils.dp2px(this.context, width) + ScreenUtils.getScreenWidth(this.context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Redraws after every scroll so the line is painted again at its fixed x.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(lineStartX, 0, lineEndX, getMeasuredHeight(), paint);
    }

}

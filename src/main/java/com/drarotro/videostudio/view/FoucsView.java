/*
 * Draws a square focus frame with a short inward tick at the middle of each edge. Its side is one
 * third of the value from ScreenUtils.getScreenWidth. onMeasure fixes the view's size and the
 * frame geometry that onDraw paints.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drarotro.utils.ScreenUtils;

public class FoucsView extends View {
    private Paint paint;
    private int size;
    private int centerX, centerY;
    private int halfSize;

    public FoucsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoucsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The size is set once at construction and does not follow later layout changes.
        size = ScreenUtils.getScreenWidth(context) / 3;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xEE16AE16);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, and then size by size replaces whatever the parent's specs
        // gave.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = (int)(size / 2.0);
        centerY = (int)(size / 2.0);
        // Insetting by 2 px, half the 4 px stroke, keeps the stroke inside the view; a size of 360
        // gives a rectangle from 2 to 358.
        halfSize = (int)(size / 2.0) - 2;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize, paint);

        // Each tick runs from 2 px in from an edge to size/10 in, which is 36 px for a size of
        // 360.
        canvas.drawLine(2, getHeight() / 2, size / 10, getHeight() / 2, paint);
        canvas.drawLine(getWidth() - 2, getHeight() / 2, getWidth() - size / 10, getHeight() / 2, paint);
        canvas.drawLine(getWidth() / 2, 2, getWidth()  / 2, size / 10, paint);
        canvas.drawLine(getWidth() / 2, getHeight() - 2, getWidth() / 2, getHeight() - size / 10, paint);
    }
}

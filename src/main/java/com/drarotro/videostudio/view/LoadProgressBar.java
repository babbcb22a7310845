/*
 * Draws a round progress indicator: a filled background disc, a stroked arc of sweepAngle degrees
 * starting at twelve o'clock, and an icon centred on top. initPaints builds both paints and
 * decodes the icon once, at construction. onMeasure forces a square size and derives the disc and
 * arc rectangles from it. onDraw paints the three parts in that order, so the arc and the icon sit
 * above the disc.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drarotro.R;
import com.drarotro.videostudio.util.BitmapUtils;

public class LoadProgressBar extends View {

    //绘制进度条背景的画笔
    private Paint trackPaint;
    //绘制进度条的画笔
    private Paint progressPaint;
    //进度条所在的区域
    private RectF progressRect = new RectF();
    //背景圆形区域
    private RectF boundsRect = new RectF();
    //进度条背景颜色
    private int trackColor = R.color.black_a;
    //进度条前景颜色
    private int progressColor = R.color.white;
    /**
     * Stroke width in dp. initPaints converts it to pixels once and stores the result in
     * strokeWidth.
     */
    private float strokeDp = 1;
    private float strokeWidth;
    private Context context;
    private float radius;
    /**
     * Degrees, measured clockwise from the top; initPaints resets it to 0, so a new view shows no
     * arc.
     */
    private float sweepAngle;// 0-360
    private Bitmap icon;
    private int downloadFlag = 0;

    public LoadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints(attrs, 0);
    }


    public LoadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints(attrs, defStyleAttr);
    }

    /**
     * 初始化画笔
     */
    private void initPaints(AttributeSet attrs, int defStyleAttr) {
        // dp conversion is applied once, so the stroke scales with density, e.g. density
        // 3 gives 3px.
        strokeWidth = dpToPx(context, strokeDp);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // progressColor holds a color resource id, so it is resolved to a color value here;
        // trackColor is resolved the same way below.
        progressPaint.setColor(getResources().getColor(progressColor));
        //☆空心圆
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        //设置圆角
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(getResources().getColor(trackColor));
        //☆实心圆
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // The icon is decoded once here, passed through BitmapUtils.scale with a factor of 0.7,
        // and reused in every onDraw.
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_filter_selected);
        icon = BitmapUtils.scale(icon, 0.7f);
        sweepAngle = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(boundsRect, 0, 360, false, trackPaint);

        // A start of -90 moves the arc from three o'clock to twelve o'clock; a positive sweep runs
        // clockwise.
        canvas.drawArc(progressRect, -90, sweepAngle, false, progressPaint);

        //绘制图标
        canvas.drawBitmap(icon, this.getMeasuredWidth() / 2 - icon.getWidth() / 2, this.getMeasuredHeight() / 2 - icon.getHeight() / 2, progressPaint);
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
        invalidate();
    }

    /**
     * The empty body means calls to setPressed do not change this view's pressed state.
     */
    @Override
    public void setPressed(boolean pressed) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Takes the smaller side, so the view is always square.
        w = Math.min(w, h);
        h = w;
        setMeasuredDimension(w, h);
        // Despite the name, this is the far edge of the arc's box, inset by half the stroke. For
        // example, w = 100 with a 3px stroke gives 98.5, so progressRect spans 1.5..98.5 and the
        // stroke stays inside the view.
        radius = w - strokeWidth / 2;
        progressRect.set(strokeWidth / 2, strokeWidth / 2, radius, radius);
        boundsRect.set(0, 0, w, h);
    }


    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 1dp at
     * density 2.625 is 3.125, giving 3.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Paints colored corner patches over whatever lies beneath, leaving a rounded-rectangle opening.
 * Each onDraw builds a quarter-circle mask and a bitmap of corner squares, composes them in an
 * offscreen layer with SRC_OUT so only the parts of each square outside its arc stay, then
 * restores the layer onto the canvas. Radii and color come from XML attributes, defaulting to 30
 * pixels and an opaque light gray.
 */
package com.kwai.bigshot.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drarotro.R;

/**
 * 图片上层的遮罩，用于圆角显示
 */
public class CircularCoverView extends View {

    private int radiusTopLeft = 30;
    private int radiusBottomLeft = 30;
    private int radiusTopRight = 30;
    private int radiusBottomRight = 30;
    private int coverColor = 0xffeaeaea;

    public CircularCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their index in the styleable array; any left unset keep the field
        // defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularCoverView);
        radiusTopLeft = ta.getDimensionPixelSize(2, radiusTopLeft);
        radiusBottomLeft = ta.getDimensionPixelSize(1, radiusBottomLeft);
        radiusTopRight = ta.getDimensionPixelSize(4, radiusTopRight);
        radiusBottomRight = ta.getDimensionPixelSize(3, radiusBottomRight);
        coverColor = ta.getColor(0, coverColor);
        ta.recycle();
    }

    /**
     * No invalidate is called, so the new color appears only on the next redraw.
     */
    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
    }

    private Bitmap createRoundedMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Under SRC_OUT only this bitmap's alpha matters, so any opaque color gives the same
        // result.
        p.setColor(0xffffcc44);  // # Any color you want
        // Each arc is a quarter pie in a square box twice the radius wide, e.g. radius 30 gives a
        // 60 by 60 box at the top-left, sweeping from 180° to 270°.
        canvas.drawArc(new RectF(0, 0, radiusTopLeft * 2, radiusTopLeft * 2), 180f, 90f, true, p);
        canvas.drawArc(new RectF(0, getHeight() - radiusBottomLeft * 2, radiusBottomLeft * 2, getHeight()), 90f, 90f, true, p);
        canvas.drawArc(new RectF(getWidth() - radiusTopRight * 2, 0, getWidth(), radiusTopRight * 2), 270f, 90f, true, p);
        canvas.drawArc(new RectF(getWidth() - radiusBottomRight * 2, getHeight() - radiusBottomRight * 2, getWidth(), getHeight()),
                0f, 90f, true, p);
        return mask;
    }

    private Bitmap createCoverBitmap(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(coverColor);  // # Any color you want
        // Each square's side equals its radius, so it covers exactly the corner region that holds
        // its quarter circle.
        canvas.drawRect(new RectF(0, 0, radiusTopLeft, radiusTopLeft), p);
        canvas.drawRect(new RectF(0, getHeight() - radiusBottomLeft, radiusBottomLeft, getHeight()), p);
        canvas.drawRect(new RectF(getWidth() - radiusTopRight, 0, getWidth(), radiusTopRight), p);
        canvas.drawRect(new RectF(getWidth() - radiusBottomRight, getHeight() - radiusBottomRight, getWidth(), getHeight()),
                p);
        return mask;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);
        // The offscreen layer makes SRC_OUT blend only with the mask, not with content already
        // drawn under this view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(createRoundedMask(getWidth(), getHeight()), 0, 0, paint);
        //去掉圆弧部分，只保留四角圆弧外的遮罩
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // SRC_OUT keeps cover pixels where the mask is transparent, leaving each corner square
        // minus its arc.
        canvas.drawBitmap(createCoverBitmap(getWidth(), getHeight()), 0, 0, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(save);
    }

}

/*
 * Paints the current value as bold centred text over the standard seek bar, moving the label along
 * with the thumb. The number shown is the progress plus the absolute value given to setMix. In
 * text type 2, 100 is subtracted from that sum, so progress 100 with no offset reads 0.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.drarotro.R;

public class MySeekBar extends SeekBar {

    private int valueOffset = 0;
    private int textType = 1; //2：中心0，其余按原值显示

    /**
     * Horizontal correction that pulls the label inward at both ends of the track.
     */
    private int labelOffset; // label左右偏移量

    private TextPaint textPaint;

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        labelOffset = getResources().getDimensionPixelSize(R.dimen.width25);

        textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.txtSize16));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // 绘制文本
        int offset = valueOffset >= 0 ? valueOffset : valueOffset * (-1);
        int progress = getProgress();

        String value;
        // For example, with type 2, progress 150 and setMix(-5), the label reads 150 - 100 + 5 =
        // 55.
        if (textType == 2) {
            value = String.valueOf(progress - 100 + offset);
        } else {
            value = String.valueOf(progress + offset);
        }

        Rect bounds = new Rect();
        textPaint.getTextBounds(value, 0, value.length(), bounds);

        // Left end of the thumb's travel. maxWidth is the length of that travel between both
        // adjusted paddings.
        int thumb_x = getPaddingLeft() - getThumbOffset();
        int padding = getPaddingRight() - getThumbOffset();
        int maxWidth = getWidth() - thumb_x - padding;

        float scale = (float) getProgress() / (float) getMax();

        // At the midpoint (scale 0.5) the correction is zero. At progress 0 the label shifts right
        // by labelOffset/2, and at max it shifts left by the same amount.
        float x = thumb_x + scale * maxWidth + labelOffset * (0.5f - scale);
        // Adds half the text height to the view's centre, which puts the glyphs roughly in the
        // vertical middle.
        float y = getHeight() / 2f + bounds.height() / 2f;
        canvas.drawText(value, x, y, textPaint);
    }

    public void setTextType(int type) {
        textType = type;
        invalidate();
    }

    /**
     * Does not invalidate, so a new offset shows at the next redraw.
     */
    public void setMix(int mix) {
        valueOffset = mix;
    }

}

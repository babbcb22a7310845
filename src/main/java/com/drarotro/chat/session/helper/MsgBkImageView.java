/*
 * Shows an image scaled to fill the view but pinned to its top edge. Each constructor fixes the
 * scale type to CENTER_CROP, and onDraw moves the canvas down by the amount CENTER_CROP would crop
 * above the picture before the normal ImageView drawing runs.
 */
package com.drarotro.chat.session.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MsgBkImageView extends ImageView {

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public MsgBkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScaleType();
    }

    /**
     * Calls the superclass directly because this class's own setScaleType ignores every call.
     */
    private final void initScaleType() {
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        int drawableWidth = drawable.getBounds().width();
        int drawableHeight = drawable.getBounds().height();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        float dy = 0;
        // When the picture is scaled to the view width, undo the vertical centering
        // of CENTER_CROP so the top of the picture stays visible
        if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
            dy = 0;
        } else {
            dy = (viewHeight - drawableHeight * ((float)viewWidth / drawableWidth)) * 0.5f;
        }

        canvas.save();
        // With positive sizes dy is zero or negative, so this moves the drawing down: a 100x100
        // view and a 50x100 picture scaled to 100x200 give dy = -50, and the cast of -49.5 yields
        // a 49 pixel shift.
        canvas.translate(0, -(int)(dy + 0.5f));
        super.onDraw(canvas);
        canvas.restore();
    }

    // The scale type is fixed to CENTER_CROP
    @Override
    public final void setScaleType(ScaleType scaleType) {

    }
}

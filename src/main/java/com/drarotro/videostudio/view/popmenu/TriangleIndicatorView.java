/*
 * Draws one filled triangle that points up or down inside a box of 10 by 5 dp, converted to pixels
 * once at construction. The fill comes from a colour resource unless setColor replaces it.
 */
package com.drarotro.videostudio.view.popmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.drarotro.R;

public class TriangleIndicatorView extends View {
    private int arrowWidth = 10;
    private int arrowHeight = 5;
    private int color = getResources().getColor(R.color.drop_pop_menu_bg_color);
    private boolean pointsUp = true;

    public TriangleIndicatorView(Context context) {
        super(context);
        initSize();
    }

    public TriangleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSize();
    }

    private void initSize() {
        // The dp defaults are overwritten with pixels in place, so this conversion must run only
        // once per instance.
        arrowWidth = dpToPx(getContext(), arrowWidth);
        arrowHeight = dpToPx(getContext(), arrowHeight);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        Path path = new Path();
        // Pointing up puts the apex at the top centre and the base on the bottom edge; pointing
        // down mirrors this. A 30 px width puts the apex at x = 15.
        if (pointsUp) {
            path.moveTo(arrowWidth / 2, 0);
            path.lineTo(0, arrowHeight);
            path.lineTo(arrowWidth, arrowHeight);
        } else {
            path.moveTo(0, 0);
            path.lineTo(arrowWidth, 0);
            path.lineTo(arrowWidth / 2, arrowHeight);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = arrowHeight;
        params.width = arrowWidth;
    }

    public int getRealWidth() {
        return arrowWidth;
    }

    public int getRealHeight() {
        return arrowHeight;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Does not invalidate, so the new direction appears on the next redraw.
     */
    public void setOrientation(boolean pointUp) {
        this.pointsUp = pointUp;
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5, which is 14.
     */
    private int dpToPx(Context mContext, float dp) {
        final float sacle = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * sacle + 0.5f);
    }
}

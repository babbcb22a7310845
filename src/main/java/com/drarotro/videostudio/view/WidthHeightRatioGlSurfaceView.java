/*
 * GL surface whose width can be derived from its height. When the ratio set is strictly between 0
 * and 1, measurement forces the width to content height times the ratio. Any other ratio,
 * including the default 0, leaves the parent's specs unchanged.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class WidthHeightRatioGlSurfaceView extends GLSurfaceView {
    private double whRatio = 0;

    public WidthHeightRatioGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read only in onMeasure, so a new ratio applies at the next measure pass.
     */
    public void setWh_ratio(double ratio){
        this.whRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int paddingBottom = this.getPaddingBottom();
        int paddingTop = this.getPaddingTop();
        int contentHeight = heightSize - paddingBottom - paddingTop;
        if (this.whRatio > 0.0D && this.whRatio < 1.0D) {
            // Height 1000 with no padding and a ratio of 0.5625 gives an exact width of 562.
            // Padding is taken off the height only.
            int width = (int) ((double) contentHeight * whRatio);
            int exactWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(exactWidthSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

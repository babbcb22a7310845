package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A width or height of 0 means use the size from the measure spec; any other value overrides it.
 */
public class CoverView extends RelativeLayout {
    private int width;
    private int height;
    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWidth(int w) {
        width = w;
        // Re-measure so the new size takes effect.
        requestLayout();
    }

    public void setHeight(int h) {
        height = h;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any exception thrown while measuring is printed and swallowed instead of propagating.
        try {
            // Set wider than its spec (a reorder row in its 320 px list) its children take their own widths, not cut at the spec's;
            // a lane is measured again at its set width by its parent.
            super.onMeasure(width > View.MeasureSpec.getSize(widthMeasureSpec) ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : widthMeasureSpec, heightMeasureSpec);
            int myWidth = width == 0 ? View.MeasureSpec.getSize(widthMeasureSpec) : width;
            int myHeight = height == 0 ? View.MeasureSpec.getSize(heightMeasureSpec) : height;
            setMeasuredDimension(myWidth, myHeight);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Supplies a rounded-rectangle outline, anchored at the view's top-left corner, so a view can be
 * clipped to rounded corners; a size passed as zero is measured from the view's visible on-screen
 * rectangle.
 */
package com.drarotro.view.videoplayer;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundRectOutlineProvider extends ViewOutlineProvider {

    private float radius;
    private int height;
    private int width;

    public RoundRectOutlineProvider(float radius, int height, int width){
        this.radius = radius;
        this.height = height;
        this.width = width;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect=new Rect();
        view.getGlobalVisibleRect(rect);
        int leftMargin=0;
        int topMargin=0;
        // A zero size is stored back into the field, so later calls reuse the first measured value
        // instead of measuring again.
        if(height == 0) height = rect.bottom-rect.top-topMargin;
        if(width == 0) width = rect.right-rect.left-leftMargin;
        Rect selfRect=new Rect(0, 0, width, height);
        outline.setRoundRect(selfRect, radius);
    }
}

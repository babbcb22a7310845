/*
 * Item decoration that draws over each visible child a bar along its bottom edge and a bar along
 * its right edge, both dividerWidth thick and painted with dividerPaint.
 */
package com.drarotro.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = new Paint();
    private int dividerWidth;


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn while items are animating.
        if (parent.isAnimating()) return;

        int childCount = parent.getChildCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int right = layoutManager.getDecoratedRight(child);
            int bottom = layoutManager.getDecoratedBottom(child);
            c.drawRect(layoutManager.getDecoratedLeft(child), bottom - dividerWidth, right, bottom, dividerPaint);
            // The right bar stops where the bottom bar begins, so the corner is painted only once.
            c.drawRect(right - dividerWidth, layoutManager.getDecoratedTop(child), right, bottom - dividerWidth, dividerPaint);
        }
    }
}

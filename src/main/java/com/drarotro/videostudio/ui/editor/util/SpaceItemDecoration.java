/*
 * Shifts each RecyclerView item right by a multiple of spacing, based on its column in a grid of
 * spanCount columns.
 */
package com.drarotro.videostudio.ui.editor.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;//间距
    private int spanCount;//列数


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = spanCount > 0 ? position % spanCount : 0; // item column

        // The left offset grows with the column: for spanCount 3, position 4 is column 1, so left
        // = spacing. Only the left edge is set.
        outRect.left = spacing * column;
    }
}

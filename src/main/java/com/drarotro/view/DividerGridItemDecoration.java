/*
 * Computes item offsets for grid and staggered-grid RecyclerViews and paints the theme divider in
 * the reserved space. getItemOffsets uses the span count and adapter item count to classify each
 * position as last row, last column or interior, and reserves a right gap, a bottom gap or both.
 * onDraw paints strips around every attached child without using that classification. Each entry
 * point loads the drawable first if needed.
 */
package com.drarotro.view;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Draws a divider below and to the right of each visible child and reserves matching offsets. The
 * divider is taken from the theme's list divider on first use.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Single-attribute style array, so index 0 of the obtained TypedArray holds the list divider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    private void ensureDivider(RecyclerView parent) {
        // Loaded once per instance and reused. If the theme yields no drawable, the field stays
        // null and the lookup repeats on the next call.
        if (divider == null) {
            final TypedArray a = parent.getContext().obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal strips extend one divider width past the child's right margin, which covers
        // the corner below the vertical strip.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }


    private int getSpanCount(RecyclerView parent, int pos) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            GridLayoutManager lm = (GridLayoutManager) layoutManager;
            int span = lm.getSpanSizeLookup().getSpanSize(pos);
            // Number of items of this span size that fit in one row: 4 spans with a span size of 2
            // gives 2. Only other layout managers get -1, and their branches in isLastRow and
            // isLastColumn never divide by it.
            spanCount = lm.getSpanCount() / span;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        ensureDivider(parent);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Margins are included so that the strip spans the child's whole slot, not just its
            // visible bounds.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        ensureDivider(parent);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The vertical strip starts at the child's right margin edge and is as tall as the
            // child plus its vertical margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        // 如果是最后一列，则不需要绘制右边
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With spanCount 3, positions 2, 5 and 8 end a row.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                // Rounds the count down to a multiple of spanCount: 10 items in 3 spans gives 9,
                // so positions 9 and above form the last column.
                childCount = childCount - childCount % spanCount;
                // 如果是最后一列，则不需要绘制右边
                if (pos >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent
                .getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Same rounding: 10 items in 3 spans gives 9, so only position 9 counts as last row.
            // With 9 items the result is 9 and no position qualifies.
            childCount = childCount - childCount % spanCount;
            // 如果是最后一行，则不需要绘制底部
            if (pos >= childCount)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else
            // StaggeredGridLayoutManager 且横向滚动
            {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Span count stored when an item last tested as last column. Later positions are shifted back
     * by it before the column test. With a constant 3 spans the shift is a multiple of 3, so
     * position 5 becomes 2 and still tests as last column.
     */
    int lastSpanCount;

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,
                               RecyclerView parent) {
        ensureDivider(parent);
        int spanCount = getSpanCount(parent, itemPosition);
        // Uses the adapter count rather than attached children, so rows are classified against the
        // whole data set. An adapter must be set.
        int childCount = parent.getAdapter().getItemCount();
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            // This test runs first, so an item that is both in the last row and the last column
            // still gets only a right offset.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition - lastSpanCount, spanCount, childCount)) {
            lastSpanCount = spanCount;
            // Last-column items get only a bottom offset; interior items get both.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(),
                    divider.getIntrinsicHeight());
        }
    }


}

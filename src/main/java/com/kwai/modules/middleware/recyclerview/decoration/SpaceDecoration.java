/*
 * Adds spacing around grid items: spacing between cells, sideSpacing on the outer columns, and
 * edgeSpacing above the first row and below the last. When a header-aware adapter is set, header
 * and footer rows get full-width side and edge spacing, and item positions are counted without
 * headers. Without that adapter, the count comes from the RecyclerView's adapter.
 */
package com.kwai.modules.middleware.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.modules.middleware.adapter.header.HeaderRecyclerViewAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private HeaderRecyclerViewAdapter adapter;

    //item之间的间距
    private int spacing;
    //第一行的上间距和最后一行的下间距
    private int edgeSpacing;
    //第一列和最后一列的的距离
    private int sideSpacing;

    private int getEdgeSpacing() {
        return edgeSpacing;
    }

    private int getSideSpacing() {
        return sideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewAdapterPosition();

        // A negative adapter position, which a view has when it has no position, gets no offsets.
        if (position < 0) {
            return;
        }
        boolean hasFooters = false;
        boolean hasHeaders = false;
        int count = -1;
        if (adapter != null) {
            // The count leaves out headers and footers, so the grid math below sees only body
            // items.
            count = adapter.getItemCount() - adapter.getHeaderCount() - adapter.getFooterCount();
            int viewType = adapter.getItemViewType(position);
            if (HeaderRecyclerViewAdapter.isHeaderViewType(viewType) || HeaderRecyclerViewAdapter.isFooterViewType(viewType)) {
                if (position == 0) {
                    outRect.top = getEdgeSpacing();
                } else {
                    outRect.top = spacing;
                }
                outRect.left = getSideSpacing();
                outRect.right = getSideSpacing();
                outRect.bottom = spacing;
                // Only a footer in the last adapter slot gets edgeSpacing at the bottom; other
                // headers and footers keep spacing.
                if (HeaderRecyclerViewAdapter.isFooterViewType(viewType) && position == adapter.getItemCount() - 1) {
                    outRect.bottom = getEdgeSpacing();
                }
                return;
            } else {
                hasHeaders = adapter.hasHeaders();
                hasFooters = adapter.hasFooters();
                if (hasHeaders) {
                    // Shifts to a body-only index, so the first body item lands in column 0, row
                    // 0.
                    position -= adapter.getHeaderCount();
                }
            }

        }

        outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        if (count < 0) {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }
            count = adapter.getItemCount();
        }
        if (spanCount <= 0) {
            return;
        }
        // Example: 7 body items with spanCount 3 give rowCount 3; position 6 is column 0, row 2,
        // so it gets sideSpacing on the left and, when there are no footers, edgeSpacing at the
        // bottom.
        int columns = position % spanCount;
        int rows = position / spanCount;
        int rowCount = (count + spanCount - 1) / spanCount;
        //设置每行左边间距
        if (columns == 0) {
            outRect.left = getSideSpacing();
        }
        //设置每行右边间距
        if (columns == spanCount - 1) {
            outRect.right = getSideSpacing();
        }
        //设置第一行的顶部间距
        if (rows == 0 && !hasHeaders) {
            // With headers or footers present, the first and last body rows keep spacing at the
            // top or bottom instead of edgeSpacing.
            outRect.top = getEdgeSpacing();
        }
        //设置最后一行的底部间距
        if (rows == rowCount - 1 && !hasFooters) {
            outRect.bottom = getEdgeSpacing();
        }

    }
}

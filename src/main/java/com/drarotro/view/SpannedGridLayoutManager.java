/*
 * Places items on a column grid once per layout pass, then lays out only the ones in view.
 * computeItemRects turns span sizes into pixel rectangles in content coordinates, which start at
 * the top of the content and ignore padding and scrolling. fill then recycles and re-adds the
 * visible items, offset by the padding and scrollOffset. Scrolling only moves scrollOffset,
 * clamped to 0..maxScroll, and calls fill again. So item positions change only in
 * onLayoutChildren, and scrollToPosition works only after a first layout has built the rectangles.
 */
package com.drarotro.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical grid whose items take several columns and rows each (the search result wall: cards
 * of different sizes). The grid has a fixed number of columns across the width; a cell is one
 * column wide and cellAspectRatio as high per unit of width. Each item goes to the highest place
 * where its columns are free, leftmost first.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    public interface SpanSizeLookup {
        SpanSize getSpanSize(int position);
    }

    /** How many columns (width) and rows (height) an item takes. */
    public static class SpanSize {
        public final int width;
        public final int height;

        public SpanSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final SpanSizeLookup spanSizeLookup;
    private final int columns;
    private final float cellAspectRatio;

    /**
     * One rectangle per adapter position, in content pixels; rebuilt on every layout pass.
     */
    private final List<Rect> itemRects = new ArrayList<>();
    private int contentHeight;
    /**
     * Pixels scrolled from the top of the content; kept within 0..maxScroll by every method that
     * changes it.
     */
    private int scrollOffset;
    private int cellWidth;
    private int cellHeight;
    /**
     * The lowest adapter position that intersects the window; items are not ordered by top, so it
     * need not be the topmost one.
     */
    private int firstVisiblePosition = RecyclerView.NO_POSITION;

    public SpannedGridLayoutManager(SpanSizeLookup spanSizeLookup, int columns, float cellAspectRatio) {
        this.spanSizeLookup = spanSizeLookup;
        // Fewer than one column, or a ratio of zero or below, falls back to one column and a ratio
        // of 1.
        this.columns = Math.max(1, columns);
        this.cellAspectRatio = cellAspectRatio <= 0 ? 1f : cellAspectRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter resets all state, so a later reload starts at the top with no stale
        // rectangles.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            itemRects.clear();
            contentHeight = 0;
            scrollOffset = 0;
            firstVisiblePosition = RecyclerView.NO_POSITION;
            return;
        }
        computeItemRects(state.getItemCount());
        // Re-clamps after a data or size change, for example when the content shrank below the old
        // offset.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        fill(recycler);
    }

    private void computeItemRects(int itemCount) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer division leaves the remainder unused at the right, for example width 1080 and 4
        // columns give cellWidth 270; with ratio 0.75, cellHeight is round(270 / 0.75) = 360.
        cellWidth = Math.max(1, width / columns);
        cellHeight = Math.max(1, Math.round(cellWidth / cellAspectRatio));
        // A skyline: for each column, the first free row below everything placed so far.
        int[] columnTops = new int[columns];
        itemRects.clear();
        for (int position = 0; position < itemCount; position++) {
            SpanSize size = spanSizeLookup.getSpanSize(position);
            // A missing size counts as 1x1, and an item wider than the grid is narrowed to all the
            // columns.
            int spanWidth = Math.max(1, Math.min(columns, size == null ? 1 : size.width));
            int spanHeight = Math.max(1, size == null ? 1 : size.height);
            int bestColumn = 0;
            int bestTop = Integer.MAX_VALUE;
            for (int column = 0; column + spanWidth <= columns; column++) {
                int top = 0;
                for (int c = column; c < column + spanWidth; c++) {
                    // An item rests on the tallest of the columns it spans, so the gap under a
                    // taller neighbour stays empty.
                    top = Math.max(top, columnTops[c]);
                }
                // Strict less-than keeps the leftmost column among equal tops. For example, with 3
                // columns a 2x2 item takes column 0, giving tops [2,2,0]; the next 1x1 item goes
                // to column 2 at row 0.
                if (top < bestTop) {
                    bestTop = top;
                    bestColumn = column;
                }
            }
            for (int c = bestColumn; c < bestColumn + spanWidth; c++) {
                columnTops[c] = bestTop + spanHeight;
            }
            itemRects.add(new Rect(bestColumn * cellWidth, bestTop * cellHeight,
                    (bestColumn + spanWidth) * cellWidth, (bestTop + spanHeight) * cellHeight));
        }
        int rows = 0;
        for (int top : columnTops) {
            rows = Math.max(rows, top);
        }
        // Content height is the tallest column, in rows, times the cell height.
        contentHeight = rows * cellHeight;
    }

    private int maxScroll() {
        int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, contentHeight - visibleHeight);
    }

    /** Lays out the items that show in the window [scrollOffset, scrollOffset + height). */
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view goes to scrap first; the visible ones come back from it through
        // getViewForPosition.
        detachAndScrapAttachedViews(recycler);
        int visibleTop = scrollOffset;
        int visibleBottom = scrollOffset + getHeight() - getPaddingTop() - getPaddingBottom();
        firstVisiblePosition = RecyclerView.NO_POSITION;
        for (int position = 0; position < itemRects.size(); position++) {
            Rect rect = itemRects.get(position);
            // Items only touching the window edge are skipped, because the window's bottom is
            // exclusive.
            if (rect.bottom <= visibleTop || rect.top >= visibleBottom) {
                continue;
            }
            if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                firstVisiblePosition = position;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY);
            // Exact specs force each child to its cell size, whatever its own layout params say.
            view.measure(widthSpec, heightSpec);
            int left = getPaddingLeft() + rect.left;
            int top = getPaddingTop() + rect.top - scrollOffset;
            layoutDecorated(view, left, top, left + rect.width(), top + rect.height());
        }
        // Whatever is still in scrap is now off screen. The list is copied because recycling
        // removes holders from the scrap list while it is being looped over.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        // Clamped to the content, for example offset 900, maxScroll 1000 and dy 300 give target
        // 1000.
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler);
        // Returning less than dy (100 in that example) tells RecyclerView that the edge was
        // reached.
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < itemRects.size()) {
            // Puts the item's top at the top of the window, unless that would scroll past the end.
            // requestLayout then re-lays out through onLayoutChildren.
            scrollOffset = Math.min(itemRects.get(position).top, maxScroll());
            requestLayout();
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        // The offset, extent and range are all in pixels, which is the scale the scrollbar uses.
        return contentHeight;
    }
}

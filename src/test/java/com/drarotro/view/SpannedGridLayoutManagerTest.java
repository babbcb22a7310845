/*
 * Lays out four cards through SpannedGridLayoutManager in a 300 by 150 RecyclerView with three
 * columns, so each cell comes out 100 by 100. It checks where each card lands and which cards stay
 * attached after scrolling. The lookup gives each card's span as width, then height, in cells.
 */
package com.drarotro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpannedGridLayoutManagerTest {

    @Test
    public void placesEachCardAtTheHighestFreeCellsLeftmostFirst() {
        Context context = RuntimeEnvironment.getApplication();
        // Card 0 spans 2 by 2, cards 1 and 2 are single cells, and card 3 spans the full row.
        // Cards 0 to 2 therefore fill rows 0 and 1, and card 3 sits alone in row 2, from y 200 to
        // 300.
        final int[][] spans = {{2, 2}, {1, 1}, {1, 1}, {3, 1}};
        RecyclerView list = new RecyclerView(context);
        SpannedGridLayoutManager manager = new SpannedGridLayoutManager(
                position -> new SpannedGridLayoutManager.SpanSize(spans[position][0], spans[position][1]), 3, 1.0f);
        list.setLayoutManager(manager);
        // Bare views with nothing bound; only positions and bounds are checked.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return spans.length;
            }
        });
        // At exactly 300 wide and 150 tall, the list shows one and a half rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 150);

        // Card 3 starts at y 200, below the 150 px bottom, so only three children are laid out.
        assertEquals(3, list.getChildCount());
        assertBounds(list.findViewHolderForAdapterPosition(0).itemView, 0, 0, 200, 200);
        // Card 1 takes the highest free cell, column 2 of row 0, beside card 0.
        assertBounds(list.findViewHolderForAdapterPosition(1).itemView, 200, 0, 300, 100);
        // Card 2 takes the next free cell down, column 2 of row 1, before row 2 is started.
        assertBounds(list.findViewHolderForAdapterPosition(2).itemView, 200, 100, 300, 200);
        assertEquals(0, manager.getFirstVisiblePosition());

        // Content is 300 tall in a 150 tall view, so the 500 px request only scrolls by 150.
        list.scrollBy(0, 500);
        // Card 0 now runs from -150 to 50 and is still partly visible, so it stays first.
        assertEquals(0, manager.getFirstVisiblePosition());
        // Card 1 now ends at -50, wholly above the top, and is no longer attached.
        assertNull(list.findViewHolderForAdapterPosition(1));
        // Card 3 moves up by 150, from 200..300 to 50..150.
        assertBounds(list.findViewHolderForAdapterPosition(3).itemView, 0, 50, 300, 150);
    }

    /**
     * Compares all four edges in the parent's coordinates.
     */
    private static void assertBounds(View view, int left, int top, int right, int bottom) {
        assertEquals(left, view.getLeft());
        assertEquals(top, view.getTop());
        assertEquals(right, view.getRight());
        assertEquals(bottom, view.getBottom());
    }
}

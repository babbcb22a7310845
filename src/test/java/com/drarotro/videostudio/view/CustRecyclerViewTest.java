/*
 * Builds a real view tree around a CustRecyclerView, scrolls it to the bottom and feeds it a touch
 * by hand. It watches the parent's requestDisallowInterceptTouchEvent to see whether the list
 * stopped the parent from intercepting.
 */
package com.drarotro.videostudio.view;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list hands a gesture to its parent when it is already scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class CustRecyclerViewTest {

    @Test
    public void pushingUpAtTheEndOfTheListReleasesTheParent() {
        Context context = RuntimeEnvironment.getApplication();
        // Holds the last value passed to the parent. It starts false, so the final check passes
        // both when the list never asks and when it last asked with false.
        final boolean[] disallowed = {false};
        FrameLayout parent = new FrameLayout(context) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] = disallow;
                super.requestDisallowInterceptTouchEvent(disallow);
            }
        };
        FrameLayout grandparent = new FrameLayout(context);
        CustRecyclerView list = new CustRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
                View row = new View(group.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        parent.addView(list);
        grandparent.addView(parent);
        // Thirty rows of 100 px make 3000 px of content in a 500 px tall list, so the list has
        // room to scroll.
        grandparent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        grandparent.layout(0, 0, 300, 500);
        // The oversized scroll stops at the end of the content, 2500 px down.
        list.scrollBy(0, 100000);

        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 400, 0));
        // The finger moves from y 400 to y 200 within 10 ms, pushing the content further up
        // although nothing is left below.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 200, 0));

        assertFalse(list.canScrollVertically(1));
        assertFalse(disallowed[0]);
    }
}

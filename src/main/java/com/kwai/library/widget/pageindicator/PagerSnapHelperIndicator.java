/*
 * Extends PagerIndicator with SimpleSnapHelper, a PagerSnapHelper for RecyclerView. It reports the
 * page picked during a fling to registered PageChangeListeners, matching the add and remove
 * methods that PagerController requires.
 */
package com.kwai.library.widget.pageindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PagerSnapHelperIndicator extends PagerIndicator {

    private Map<PageChangeListener, PageChangeListener> pageListenerMap = new HashMap<>();

    public PagerSnapHelperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSnapHelperIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class SimpleSnapHelper extends PagerSnapHelper {

        /**
         * Listeners are notified in the order they were added; remove drops the first equal entry.
         */
        private List<PageChangeListener> listeners = new LinkedList<>();
        private RecyclerView recyclerView;

        public void addOnPageChangeListener(PageChangeListener listener) {
            listeners.add(listener);
        }

        public void removeOnPageChangeListener(PageChangeListener listener) {
            listeners.remove(listener);
        }

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            final int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            for (PageChangeListener listener : listeners) {
                listener.onPageSelected(position);
            }
            return position;
        }

        @Override
        public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
            super.attachToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }
    }
}

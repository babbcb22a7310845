/*
 * Lays out one view per tab in a horizontal row inside a scroll view. Once setViewPager has linked
 * a pager, scrolling the pager moves the strip along, selecting a page marks its tab view as
 * selected, and tapping a tab selects its page before running that tab's own click listener. A
 * tab's position is its index among the row's children.
 */
package com.kwai.library.widget.viewpager.tabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal row of tabs over a ViewPager: a tap on a tab selects its page, and the row
 * scrolls to keep the selected tab in sight.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Child index equals tab position; the methods below rely on that.
     */
    private final LinearLayout tabsContainer;
    /**
     * Null until setViewPager is called; until then, tapping a tab only runs the tab's own
     * listener.
     */
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scrolling is driven from code, so the bar is hidden.
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: at position 2 with offset 0.5 and tab 2 200 px wide, the strip scrolls
                // to tab 2's left edge plus 100.
                scrollToTab(position, (int) (positionOffset * widthOf(position)));
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        // Marks the pager's current page at once, because no selection event fires for a page that
        // is already selected.
        updateSelection(pager.getCurrentItem());
    }

    public void addTab(Tab tab) {
        // The position is captured when the tab is added, so tabs must be added in the order of
        // their pages.
        final int position = tabsContainer.getChildCount();
        // getView returns the tab's cached view. Adding the same Tab twice would add a view that
        // already has a parent, which Android rejects.
        View view = tab.getView(getContext());
        // The page is selected first, then the tab's own listener runs. The listener is read at
        // tap time, so it can be set after addTab.
        view.setOnClickListener(v -> {
            if (pager != null) {
                pager.setCurrentItem(position);
            }
            if (tab.clickListener != null) {
                tab.clickListener.onClick(v);
            }
        });
        // Each tab is as wide as its content and as tall as the strip.
        tabsContainer.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public View getTabView(int position) {
        return tabsContainer.getChildAt(position);
    }

    /** Scrolls so the tab at position, moved on by offset pixels, is at the strip's start. */
    public void scrollToTab(int position, int offset) {
        // Out-of-range positions are ignored, so a pager with more pages than tabs does not fail
        // here.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        // Puts the tab's left edge at the strip's start. The scroll view limits the position to
        // its scroll range, so the last tabs may not reach the start.
        scrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
    }

    private int widthOf(int position) {
        View child = tabsContainer.getChildAt(position);
        // A missing child counts as width 0, which makes the scroll offset 0.
        return child == null ? 0 : child.getWidth();
    }

    private void updateSelection(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Exactly one tab is selected for an in-range index; any other index clears all of
            // them.
            tabsContainer.getChildAt(i).setSelected(i == selected);
        }
    }

    /** One tab: its id, its title and what a tap on it also does. */
    public static class Tab {
        /**
         * The id is stored and returned; the strip itself never reads it.
         */
        private final String id;
        private final CharSequence text;
        /**
         * Built on the first call to getView and reused after that.
         */
        private View view;
        private View.OnClickListener clickListener;

        public Tab(String id, CharSequence text) {
            this.id = id;
            this.text = text;
        }

        public String getId() {
            return id;
        }

        public CharSequence getText() {
            return text;
        }

        /**
         * Returns the same Tab, so the call can be chained after the constructor.
         */
        public Tab setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        View getView(Context context) {
            // The default view is a centred TextView showing the title.
            if (view == null) {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setGravity(Gravity.CENTER);
                view = textView;
            }
            return view;
        }
    }
}

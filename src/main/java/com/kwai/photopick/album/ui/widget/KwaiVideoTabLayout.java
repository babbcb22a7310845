/*
 * A FrameLayout that inflates a Material TabLayout and fills it with custom tab views, each a text
 * label above an indicator view, styled by XML attributes for colors, sizes and padding.
 * Attributes are read first, then the layout is inflated and a listener restyles a tab's views
 * whenever it is selected or unselected. addTab keeps the titles and created views in lists that
 * follow the tab order. setupWithViewPager adds a PagerSyncListener that links tab and page
 * selection both ways and restyles every stored tab view, making the selected label bold.
 */
package com.kwai.photopick.album.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kwai.photopick.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 美化扩展TabLayout
 */

public class KwaiVideoTabLayout extends FrameLayout {

    private TabLayout tabLayout;
    private List<String> tabTitles;
    /**
     * Custom views in the order addTab created them; PagerSyncListener pairs each index here with
     * a tab position, so tabs added straight to the inner TabLayout break that pairing.
     */
    private List<View> customViews;
    private int tabIndicatorColor;
    private Drawable tabIndicatorDrawable;
    private int tabIndicatorHeight;
    private int tabIndicatorWidth;
    private boolean tabIndicatorShow;
    private int tabTextColor;
    private int tabSelectedTextColor;
    private int tabSelectedTextSize;
    private int tabTextSize;
    /**
     * A value of 1 picks MODE_FIXED; any other value, including the default 2, picks
     * MODE_SCROLLABLE.
     */
    private int tabMode;
    /**
     * Horizontal padding in pixels, applied to both sides of each tab view; top and bottom padding
     * come from the item layout.
     */
    private int tabPadding;


    public KwaiVideoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public KwaiVideoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * getDimensionPixelSize returns its fallback unconverted, so the defaults 1 and 13 are raw
     * pixels, not dp or sp.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KwaiVideoTabLayout);
        tabIndicatorColor = ta.getColor(R.styleable.KwaiVideoTabLayout_tabIndicatorColor, context.getResources().getColor(R.color.colorAccent));
        tabIndicatorDrawable = ta.getDrawable(R.styleable.KwaiVideoTabLayout_tabIndicatorDrawable);
        tabTextColor = ta.getColor(R.styleable.KwaiVideoTabLayout_tabTextColor, Color.parseColor("#666666"));
        tabSelectedTextColor = ta.getColor(R.styleable.KwaiVideoTabLayout_tabSelectedTextColor, context.getResources().getColor(R.color.colorAccent));
        tabIndicatorHeight = ta.getDimensionPixelSize(R.styleable.KwaiVideoTabLayout_tabIndicatorHeight, 1);
        tabIndicatorWidth = ta.getDimensionPixelSize(R.styleable.KwaiVideoTabLayout_tabIndicatorWidth, 0);
        tabIndicatorShow = ta.getBoolean(R.styleable.KwaiVideoTabLayout_tabIndicatorShow, true);
        tabSelectedTextSize = ta.getDimensionPixelSize(R.styleable.KwaiVideoTabLayout_tabSelectedTextSize, 13);
        tabTextSize = ta.getDimensionPixelSize(R.styleable.KwaiVideoTabLayout_tabTextSize, 13);
        tabMode = ta.getInt(R.styleable.KwaiVideoTabLayout_tab_Mode, 2);
        tabPadding = ta.getDimensionPixelSize(R.styleable.KwaiVideoTabLayout_tabPadding, 0);
        ta.recycle();
    }

    private void initView(Context context, AttributeSet attrs) {
        // Must run before inflation and tab creation, because the listener below and createTabView
        // read these fields.
        initAttributes(context, attrs);
        tabTitles = new ArrayList<>();
        customViews = new ArrayList<>();
        // Inflated with attachToRoot true, so the returned view is this layout and the lookup
        // searches its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_layout, this, true);
        tabLayout = view.findViewById(R.id.enhance_tab_view);
        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // Expects each tab to carry a custom view holding tab_item_text, tab_item_text_sub and
        // tab_item_indicator, as views from addTab are meant to.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabTextView = view.findViewById(R.id.tab_item_text);
                TextView tabTextSubView = view.findViewById(R.id.tab_item_text_sub);
                View tabIndicator = view.findViewById(R.id.tab_item_indicator);
                tabTextView.setTextColor(tabSelectedTextColor);
                // Sizes are set in COMPLEX_UNIT_PX because the attribute values are already
                // pixels; SP would scale them a second time.
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedTextSize);
                tabTextSubView.setTextColor(tabSelectedTextColor);
                // A drawable from XML takes precedence over the plain indicator color.
                if (tabIndicatorDrawable == null) {
                    tabIndicator.setBackgroundColor(tabIndicatorColor);
                } else {
                    tabIndicator.setBackground(tabIndicatorDrawable);
                }
                if (tabIndicatorShow) {
                    tabIndicator.setVisibility(VISIBLE);
                } else {
                    tabIndicator.setVisibility(GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabTextView = view.findViewById(R.id.tab_item_text);
                TextView tabTextSubView = view.findViewById(R.id.tab_item_text_sub);
                tabTextView.setTextColor(tabTextColor);
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tabTextSubView.setTextColor(tabTextColor);
                View tabIndicator = view.findViewById(R.id.tab_item_indicator);
                // INVISIBLE keeps the indicator's space, so the tab keeps its height between
                // states; GONE is used when indicators are turned off.
                if (tabIndicatorShow) {
                    tabIndicator.setVisibility(INVISIBLE);
                } else {
                    tabIndicator.setVisibility(GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Returns the live list, which PagerSyncListener walks to restyle every tab.
     */
    public List<View> getCustomViewList() {
        return customViews;
    }

    /**
     * Only links selection; tabs are not built from the pager's adapter, so they must still be
     * added with addTab in page order. Each call registers one more listener.
     */
    public void setupWithViewPager(ViewPager pagerView) {
        tabLayout.addOnTabSelectedListener(new PagerSyncListener(pagerView, this));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Tab position equals the index in tabTitles and customViews, since all three grow together
     * here.
     */
    public void addTab(String text) {
        tabTitles.add(text);
        View view = createTabView(getContext(), text, tabTextSize);
        customViews.add(view);
        TabLayout.Tab tab = tabLayout.newTab().setCustomView(view);
        tabLayout.addTab(tab);
    }

    private View createTabView(Context context, String tabName, int textSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        view.setPadding(tabPadding, view.getPaddingTop(), tabPadding, view.getPaddingBottom());
        TextView tab = view.findViewById(R.id.tab_item_text);
        View tabIndicator = view.findViewById(R.id.tab_item_indicator);
        // Sets only the starting state: the indicator is sized and shown only when a positive
        // width is given. The selection listeners later set visibility from tabIndicatorShow
        // alone, so with width 0 the indicator starts GONE and appears at the item layout's own
        // size once selected.
        if (tabIndicatorShow && tabIndicatorWidth > 0) {
            ViewGroup.LayoutParams p = tabIndicator.getLayoutParams();
            p.width = tabIndicatorWidth;
            p.height = tabIndicatorHeight;
            tabIndicator.setLayoutParams(p);
            tabIndicator.setVisibility(VISIBLE);
        } else {
            tabIndicator.setVisibility(GONE);
        }
        // The caller passes the unselected size; the selected size is applied by the listeners.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setTextColor(tabTextColor);
        tab.setText(tabName);
        return view;
    }

    /**
     * Holds the ViewPager and the KwaiVideoTabLayout through weak references, so this listener
     * does not by itself keep either one reachable.
     */
    public static class PagerSyncListener implements TabLayout.OnTabSelectedListener {
        private final WeakReference<ViewPager> pager;
        private final WeakReference<KwaiVideoTabLayout> layout;

        public PagerSyncListener(ViewPager pager, KwaiVideoTabLayout layout) {
            this.pager = new WeakReference<>(pager);
            this.layout = new WeakReference<>(layout);
            // The pager must be non-null here, since get() is used right after wrapping it.
            // Selecting a tab that is already selected reaches onTabReselected, not onTabSelected,
            // so a page change does not cycle back into setCurrentItem.
            this.pager.get().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Skips when the layout has been collected or has no tab at this position, as
                    // when the pager has more pages than tabs.
                    if (PagerSyncListener.this.layout.get() != null && PagerSyncListener.this.layout.get().getTabLayout() != null && PagerSyncListener.this.layout.get().getTabLayout().getTabAt(position) != null) {
                        PagerSyncListener.this.layout.get().getTabLayout().getTabAt(position).select();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (pager.get() == null) {
                return;
            }
            // Moves the pager first, then restyles every stored view by comparing its index with
            // the tab position.
            pager.get().setCurrentItem(tab.getPosition());
            KwaiVideoTabLayout layout = this.layout.get();
            List<View> views = layout.getCustomViewList();
            if (views == null || views.size() == 0) {
                return;
            }
            for (int index = 0; index < views.size(); index++) {
                View view = views.get(index);
                // A null entry ends the pass, so later views keep their old style.
                if (view == null) {
                    return;
                }
                TextView textView = view.findViewById(R.id.tab_item_text);
                View tabIndicator = view.findViewById(R.id.tab_item_indicator);
                // Example: with three tabs and position 1, view 1 gets the selected color, size,
                // bold typeface and indicator color, while views 0 and 2 return to normal style
                // with a hidden indicator.
                if (index == tab.getPosition()) {
                    textView.setTextColor(layout.tabSelectedTextColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.tabSelectedTextSize);
                    // Bold is set on the Paint here and nowhere else; the listener in initView
                    // changes only color, size and the indicator.
                    Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                    textView.getPaint().setTypeface(typeface);
                    tabIndicator.setBackgroundColor(layout.tabIndicatorColor);
                    if (this.layout.get().tabIndicatorShow) {
                        tabIndicator.setVisibility(VISIBLE);
                    } else {
                        tabIndicator.setVisibility(GONE);
                    }
                } else {
                    textView.setTextColor(layout.tabTextColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.tabTextSize);
                    Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                    textView.getPaint().setTypeface(typeface);
                    if (this.layout.get().tabIndicatorShow) {
                        tabIndicator.setVisibility(INVISIBLE);
                    } else {
                        tabIndicator.setVisibility(GONE);
                    }
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}

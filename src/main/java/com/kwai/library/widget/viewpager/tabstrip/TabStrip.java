package com.kwai.library.widget.viewpager.tabstrip;

/**
 * A tab of the strip together with what its page shows.
 */
public abstract class TabStrip<T> {

    private final PagerSlidingTabStrip.Tab tab;

    protected TabStrip(PagerSlidingTabStrip.Tab tab) {
        this.tab = tab;
    }

    public PagerSlidingTabStrip.Tab getTab() {
        return tab;
    }

    /** Makes the page content of this tab. */
    public abstract T createPage();
}

package com.drarotro.view.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The profile page's container of a header above a pager (fragment_mine_layout): its children stand
 * one under the other, the header first. The header does not collapse while the page scrolls.
 */
public class HeaderViewPager extends LinearLayout {

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

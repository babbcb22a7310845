/*
 * Tab layout that gives every tab a custom view and wires itself to a ViewPager. Pages drive tab
 * selection through a TabLayoutOnPageChangeListener, tabs drive pages through a
 * ViewPagerOnTabSelectedListener, and page selections are also reported to an optional
 * OnHomeTabSelectedListener.
 */
package com.drarotro.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.TintTypedArray;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarotro.R;
import com.drarotro.R2;

public class MessageTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {
    ColorStateList tintColors;
    TabLayoutOnPageChangeListener pageChangeListener;
    private OnHomeTabSelectedListener homeTabListener;

    public MessageTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageChangeListener = new TabLayoutOnPageChangeListener(this);
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attrs, R2.Styleables.messageTabLayout);
        tintColors = attributes.getColorStateList(0);
        attributes.recycle();
    }

    @Override
    @Deprecated
    public Tab newTab() {
        Tab tab = super.newTab();
        tab.setCustomView(R.layout.layout_home_tablayout);
        return tab;
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        if (viewPager == null) return;
        // Removing before adding keeps repeated setup calls from registering the page listener
        // twice. The superclass version is not called, so tabs are not created from the pager
        // adapter and must be added separately.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // This fills the pager's single-listener slot, which is separate from the list above, so
        // onPageSelected here also runs.
        viewPager.setOnPageChangeListener(this);
        addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Left empty; scroll offsets reach the tab strip through pageChangeListener instead.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pageChangeListener.onPageSelected(position);
        if (homeTabListener != null)
            homeTabListener.onHomeTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface OnHomeTabSelectedListener {
        void onHomeTabSelected(int position);
    }

    public void setOnHomeTabSelectedListener(OnHomeTabSelectedListener homeTabListener) {
        this.homeTabListener = homeTabListener;
    }


}

/*
 * Sizes the pager to the height of the current page's fragment view instead of the height its
 * parent offers. Each measure pass asks the adapter for the current item, measures that view with
 * no height limit, and forces the pager to that exact height.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class MySimpleViewPager extends ViewPager {
    public MySimpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mCurrentPagePosition = getCurrentItem();
        int height = 0;
        if (getAdapter() != null) {
            // Casts the adapter's item to Fragment, so every page must be a Fragment.
            Fragment mCurrentFragment = (Fragment) getAdapter().instantiateItem(this, mCurrentPagePosition);
            View view = mCurrentFragment.getView();
            if (view != null) {
                // An UNSPECIFIED height lets the page report its natural height, which then
                // becomes the exact height below.
                view.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                // If the fragment has no view yet, height stays 0.
                height = view.getMeasuredHeight();
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            // Without an adapter the pager is measured at exactly 0 height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Draws one equal-sized dot per page in a centered horizontal row and marks the current page
 * through selected state and scale. setItemCount rebuilds the dots and resets the mark to page 0;
 * setPageIndex moves it. Dot drawables are expected to react to the selected state.
 */
package com.kwai.library.widget.pageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class HorizontalPageIndicator extends LinearLayout {

    private int indicatorSize;
    private int indicatorMargin;
    private int indicatorDrawableRes;
    private int currentPage = 0;
    private float scale = 1.0f;

    public HorizontalPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, PagerIndicatorResources.PagerIndicatorStyleableResources.HorizontalPageIndicator);
        // The fallback of 18 is in raw pixels, not dp.
        indicatorSize = a.getDimensionPixelOffset(PagerIndicatorResources.PagerIndicatorStyleableResources.HorizontalPageIndicator_pageIndicatorSize, 18);
        indicatorMargin = a.getDimensionPixelOffset(PagerIndicatorResources.PagerIndicatorStyleableResources.HorizontalPageIndicator_pageIndicatorMargin, 18);
        // With no drawable attribute the dots get resource 0, so they have no background.
        indicatorDrawableRes = a.getResourceId(PagerIndicatorResources.PagerIndicatorStyleableResources.HorizontalPageIndicator_pageIndicatorDrawable, 0);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        a.recycle();
    }

    public HorizontalPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All dots share one LayoutParams with only a left margin, so the first dot is also inset. A
     * count of 0 leaves no children, and the null check below skips the highlight.
     */
    public void setItemCount(int count) {
        currentPage = 0;
        removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        layoutParams.setMargins(indicatorMargin, 0, 0, 0);
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(indicatorDrawableRes);
            addView(view, layoutParams);
        }
        View view = getChildAt(0);
        if (view != null) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setSelected(true);
        }
    }

    /**
     * Both index and currentPage must be existing children, since neither lookup is null-checked.
     * Selecting the current page again does nothing.
     */
    public void setPageIndex(int index) {
        if (index != currentPage) {
            View view = getChildAt(index);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setSelected(true);
            View previousDot = getChildAt(currentPage);
            previousDot.setScaleX(1);
            previousDot.setScaleY(1);
            previousDot.setSelected(false);
            currentPage = index;
        }
    }

    /**
     * The new scale is applied only from the next selection; the dot already highlighted keeps its
     * old scale.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
}

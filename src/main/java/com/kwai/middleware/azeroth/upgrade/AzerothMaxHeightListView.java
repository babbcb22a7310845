/*
 * A ListView whose measured height is capped by a size read from its XML attributes. The
 * constructors read the cap once, and onMeasure applies it after the normal measuring pass.
 */
package com.kwai.middleware.azeroth.upgrade;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.kwai.middleware.azeroth.R;

/**
 * 限制最大高度的ListView，最大高度由max_height_list_view属性指定
 */
public class AzerothMaxHeightListView extends ListView {

  private int maxHeight;

  public AzerothMaxHeightListView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.listViewStyle);
  }

  public AzerothMaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyAttributes(context, attrs);
  }

  private void applyAttributes(Context context, AttributeSet attrs) {
    TypedArray maxHeightListViewArray = context.obtainStyledAttributes(attrs,
        R.styleable.AzerothMaxHeightListView);
    // A missing attribute gives 0, which onMeasure treats as "no cap".
    maxHeight = maxHeightListViewArray.getDimensionPixelSize(
        R.styleable.AzerothMaxHeightListView_max_height_list_view, 0);
    maxHeightListViewArray.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = getMeasuredWidth();
    // The height is only ever reduced, never enlarged: with a cap of 300px, a measured 500 becomes
    // 300 and a measured 200 stays 200.
    int height = maxHeight > 0 ? Math.min(getMeasuredHeight(), maxHeight) : getMeasuredHeight();
    setMeasuredDimension(width, height);
  }

}

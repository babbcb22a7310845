/*
 * Header and footer wrapper that also answers every divider decoration query with a neutral value:
 * a zero-width paint, no drawable, size 0, color 0, no margins, and dividers shown. A subclass
 * overrides only the answers it needs to change, as EmptyDividerHeaderAdapter does for visibility.
 */
package com.kwai.modules.middleware.adapter.header;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.modules.middleware.recyclerview.decoration.FlexibleDividerDecoration;
import com.kwai.modules.middleware.recyclerview.decoration.HorizontalDividerItemDecoration;

public class BaseListHeaderAdapter extends HeaderRecyclerViewAdapter
    implements FlexibleDividerDecoration.DrawableProvider, FlexibleDividerDecoration.VisibilityProvider,
    FlexibleDividerDecoration.SizeProvider, FlexibleDividerDecoration.PaintProvider,
    FlexibleDividerDecoration.ColorProvider, HorizontalDividerItemDecoration.MarginProvider {

  public BaseListHeaderAdapter(RecyclerView.Adapter wrappedAdapter) {
    super(wrappedAdapter);
  }

  @Override
  public Paint dividerPaint(int oldPosition, RecyclerView parent) {
    // A new Paint is built on every call.
    Paint paint = new Paint();
    paint.setStrokeWidth(0);
    return paint;
  }

  @Override
  public boolean shouldHideDivider(int oldPosition, RecyclerView parent) {
    // Dividers stay visible here; EmptyDividerHeaderAdapter overrides this to hide them all.
    return false;
  }

  @Override
  public int getLeftMargin(int oldPosition, RecyclerView parent) {
    return 0;
  }

  @Override
  public int getRightMargin(int oldPosition, RecyclerView parent) {
    return 0;
  }

  @Override
  public Drawable dividerDrawable(int oldPosition, RecyclerView parent) {
    return null;
  }

  @Override
  public int dividerSize(int oldPosition, RecyclerView parent) {
    return 0;
  }

  @Override
  public int dividerColor(int oldPosition, RecyclerView parent) {
    return 0;
  }
}

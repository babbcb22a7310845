/*
 * Draws one divider per shown item of a RecyclerView and reserves room for it. The constructor
 * fixes the divider type from the builder's providers: paint, else colour, else drawable, falling
 * back to the theme's listDivider drawable when none was given. For each child with an adapter
 * position and a divider that is not hidden, onDraw asks the subclass for the rect and draws
 * there, and getItemOffsets asks it to fill the offset. Children without a position, or with a
 * hidden divider, get zero offset and nothing drawn.
 */
package com.kwai.modules.middleware.recyclerview.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one divider per item. Subclasses place it (getDividerRect) and reserve its space
 * (getItemOffsetRect); the providers say per position how it looks and whether it shows.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

  /**
   * Stroke width in px for colour dividers when no size provider is given.
   */
  private static final int DEFAULT_SIZE = 2;

  protected enum DividerType {
    DRAWABLE, PAINT, COLOR
  }

  /**
   * Set once in the constructor; it picks the branch onDraw takes and which provider is non-null.
   */
  protected DividerType dividerType;
  protected VisibilityProvider visibilityProvider;
  protected PaintProvider paintProvider;
  protected ColorProvider colorProvider;
  protected DrawableProvider drawableProvider;
  protected SizeProvider sizeProvider;
  protected boolean positionInsideItem;
  /**
   * Created only for COLOR dividers and reused for every item, recoloured and re-widened before
   * each line.
   */
  private Paint paint;

  protected FlexibleDividerDecoration(Builder builder) {
    visibilityProvider = builder.visibilityProvider;
    positionInsideItem = builder.positionInsideItem;
    sizeProvider = builder.sizeProvider;
    // A paint provider wins over a colour provider, which wins over a drawable.
    if (builder.paintProvider != null) {
      dividerType = DividerType.PAINT;
      paintProvider = builder.paintProvider;
    } else if (builder.colorProvider != null) {
      dividerType = DividerType.COLOR;
      colorProvider = builder.colorProvider;
      paint = new Paint();
      if (sizeProvider == null) {
        // A colour line needs a width for setStrokeWidth, so a missing size provider becomes a
        // constant 2 px.
        sizeProvider = (position, parent) -> DEFAULT_SIZE;
      }
    } else {
      dividerType = DividerType.DRAWABLE;
      if (builder.drawableProvider != null) {
        drawableProvider = builder.drawableProvider;
      } else {
        // No drawable given: read the theme's android:listDivider once, and hand back that same
        // drawable, which may be null, for every position.
        TypedArray a = builder.context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        final Drawable divider = a.getDrawable(0);
        // Recycled right after reading, as TypedArray requires; the drawable read from it stays
        // usable.
        a.recycle();
        drawableProvider = (position, parent) -> divider;
      }
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // Only children currently attached are visited, so dividers are drawn just for the items on
    // screen.
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      // Skipped children match getItemOffsets, which gives them zero offset, so no divider is
      // drawn where no room was reserved.
      if (position == RecyclerView.NO_POSITION || isHidden(position, parent)) {
        continue;
      }
      Rect bounds = getDividerRect(position, parent, child);
      switch (dividerType) {
        case DRAWABLE:
          Drawable drawable = drawableProvider.dividerDrawable(position, parent);
          if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(c);
          }
          break;
        case PAINT:
          // The line runs from (left, top) to (right, bottom) of the rect, with the provider's
          // paint for this position, including its stroke width.
          c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom,
              paintProvider.dividerPaint(position, parent));
          break;
        case COLOR:
          paint.setColor(colorProvider.dividerColor(position, parent));
          // Width comes per position from the size provider; with the default it is 2 px.
          paint.setStrokeWidth(sizeProvider.dividerSize(position, parent));
          c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
          break;
      }
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    if (position == RecyclerView.NO_POSITION || isHidden(position, parent)) {
      // A hidden divider or a position-less child reserves no space.
      outRect.set(0, 0, 0, 0);
      return;
    }
    getItemOffsetRect(outRect, position, parent);
  }

  private boolean isHidden(int position, RecyclerView parent) {
    // Without a visibility provider every divider shows.
    return visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent);
  }

  /**
   * Only a LinearLayoutManager, or a subclass such as GridLayoutManager, can report reverse
   * layout; any other manager counts as not reversed.
   */
  protected boolean isReverseLayout(RecyclerView parent) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    return layoutManager instanceof LinearLayoutManager
        && ((LinearLayoutManager) layoutManager).getReverseLayout();
  }

  /**
   * Where to draw the divider of the item at position; called only for children with a position
   * and a shown divider.
   */
  protected abstract Rect getDividerRect(int position, RecyclerView parent, View child);

  /**
   * Fills outRect with the room to reserve for that item's divider; called under the same
   * conditions as getDividerRect.
   */
  protected abstract void getItemOffsetRect(Rect outRect, int position, RecyclerView parent);

  public interface VisibilityProvider {
    boolean shouldHideDivider(int position, RecyclerView parent);
  }

  public interface PaintProvider {
    Paint dividerPaint(int position, RecyclerView parent);
  }

  public interface ColorProvider {
    int dividerColor(int position, RecyclerView parent);
  }

  public interface DrawableProvider {
    Drawable dividerDrawable(int position, RecyclerView parent);
  }

  public interface SizeProvider {
    int dividerSize(int position, RecyclerView parent);
  }

  /**
   * T is the concrete builder type, so chained setters keep the subclass type; each return is an
   * unchecked cast to T.
   */
  @SuppressWarnings("unchecked")
  public static class Builder<T extends Builder> {
    protected final Context context;
    private VisibilityProvider visibilityProvider;
    private PaintProvider paintProvider;
    private ColorProvider colorProvider;
    private DrawableProvider drawableProvider;
    private SizeProvider sizeProvider;
    private boolean positionInsideItem;

    public Builder(Context context) {
      this.context = context;
    }

    public T setVisibilityProvider(VisibilityProvider provider) {
      visibilityProvider = provider;
      return (T) this;
    }

    public T setPaintProvider(PaintProvider provider) {
      paintProvider = provider;
      return (T) this;
    }

    public T setColorProvider(ColorProvider provider) {
      colorProvider = provider;
      return (T) this;
    }

    public T setDrawableProvider(DrawableProvider provider) {
      drawableProvider = provider;
      return (T) this;
    }

    public T setSizeProvider(SizeProvider provider) {
      sizeProvider = provider;
      return (T) this;
    }

    /**
     * Copied into the protected positionInsideItem field, which this class itself never reads; it
     * is left for subclasses.
     */
    public T positionInsideItem(boolean inside) {
      positionInsideItem = inside;
      return (T) this;
    }

    /** A paint carries its own width, so a size provider beside it would be ignored. */
    protected void checkBuilderParams() {
      if (paintProvider != null && sizeProvider != null) {
        throw new IllegalArgumentException("a PaintProvider sets the size through its stroke width");
      }
    }
  }
}

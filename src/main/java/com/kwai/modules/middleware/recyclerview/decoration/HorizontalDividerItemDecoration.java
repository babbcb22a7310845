/*
 * Places a divider under a decorated item of a vertical list, or above it when isReverseLayout
 * reports a reversed layout. getItemOffsetRect reserves a gap of the divider's size, and
 * getDividerRect computes where to draw in that gap. The drawn area is inset by the left and right
 * margins from the MarginProvider the Builder supplies, and shifted by the child's translation.
 * The size comes from the first of the paint, size or drawable providers that is set.
 */
package com.kwai.modules.middleware.recyclerview.decoration;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This is a specialization of {@link FlexibleDividerDecoration} to work on vertical direction. Most
 * of the calling convention is similar to {@link FlexibleDividerDecoration}.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private MarginProvider marginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        this.marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerRect(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        // The child's translations are added so the divider moves with an item that is being
        // translated, as during item animations.
        final int translationX = (int) ViewCompat.getTranslationX(child);
        final int translationY = (int) ViewCompat.getTranslationY(child);
        final RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Example: parent width 1080, padding 16 on each side, zero margins and zero translation
        // give left 16 and right 1064.
        bounds.left = parent.getPaddingLeft() + marginProvider.getLeftMargin(position, parent) + translationX;
        bounds.right = parent.getWidth() - parent.getPaddingRight() - marginProvider.getRightMargin(position, parent) + translationX;
        int size = getDividerSize(position, parent);
        final boolean isBottomBorder = isReverseLayout(parent);
        // A drawable fills the band that starts at the item edge plus its margin and extends size
        // pixels into the gap; for example, bottom 300, bottomMargin 0 and size 2 give top 300 and
        // bottom 302.
        if (dividerType == DividerType.DRAWABLE) {
            if (isBottomBorder) {
                bounds.bottom = child.getTop() - param.topMargin + translationY;
                bounds.top = bounds.bottom - size;
            } else {
                bounds.top = child.getBottom() + param.bottomMargin + translationY;
                bounds.bottom = bounds.top + size;
            }
        } else {
            // For a paint, the rect collapses to a line at the middle of the gap, so a stroke of
            // that width centred on it spans the gap; for example, a 4 pixel stroke under bottom
            // 300 sits at y 302.
            int offset = size / 2;
            if (isBottomBorder) {
                bounds.top = child.getTop() - param.topMargin - offset + translationY;
            } else {
                bounds.top = child.getBottom() + param.bottomMargin + offset + translationY;
            }
            bounds.bottom = bounds.top;
        }

        // When the divider sits inside the item, the rect moves back by size so it overlaps the
        // item's own edge instead of the gap, which getItemOffsetRect then leaves at zero.
        if (positionInsideItem) {
            if (isBottomBorder) {
                bounds.top += size;
                bounds.bottom += size;
            } else {
                bounds.top -= size;
                bounds.bottom -= size;
            }
        }

        return bounds;
    }

    /**
     * @param outRect the rect to set item offsets
     * @param position current item's position on the RecyclerView
     * @param parent RecyclerView
     */
    @Override
    protected void getItemOffsetRect(Rect outRect, int position, RecyclerView parent) {
        // positionInsideItem adds no space; otherwise the gap goes at the top for reversed layouts
        // and at the bottom for all others, matching where getDividerRect draws.
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else if (isReverseLayout(parent)) {
            outRect.set(0, getDividerSize(position, parent), 0, 0);
        } else {
            outRect.set(0, 0, 0, getDividerSize(position, parent));
        }
    }

    /**
     * Providers are checked in the order paint, size, drawable, so a paint provider wins even when
     * others are set, and with none set this throws a RuntimeException. The float stroke width is
     * truncated, so 2.5 gives 2.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            Paint paint = paintProvider.dividerPaint(position, parent);
            return (int) paint.getStrokeWidth();
        } else if (sizeProvider != null) {
            return sizeProvider.dividerSize(position, parent);
        } else if (drawableProvider != null) {
            return drawableProvider.dividerDrawable(position, parent).getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
    }

    public interface MarginProvider {

        int getLeftMargin(int position, RecyclerView parent);

        int getRightMargin(int position, RecyclerView parent);

    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        private MarginProvider marginProvider;

        public Builder(Context context) {
            super(context);
            // Defaults to zero margins on both sides, so getDividerRect has a provider unless null
            // is passed to setMarginProvider.
            marginProvider = new MarginProvider() {
                @Override
                public int getLeftMargin(int position, RecyclerView parent) {
                    return 0;
                }

                @Override
                public int getRightMargin(int position, RecyclerView parent) {
                    return 0;
                }
            };
        }

        /**
         * @param marginProvider returns the amount of left and right margin to be set to the
         *         divider for each item position in RecyclerView.
         */
        public Builder setMarginProvider(MarginProvider marginProvider) {
            this.marginProvider = marginProvider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            checkBuilderParams();
            return new HorizontalDividerItemDecoration(this);
        }
    }

}

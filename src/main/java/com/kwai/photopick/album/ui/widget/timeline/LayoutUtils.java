/*
 * Sets and reads a view's horizontal place through MarginLayoutParams, with the left margin as its
 * position and the layout width as its width.
 */
package com.kwai.photopick.album.ui.widget.timeline;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places track views along the axis through their margin layout params.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static void setBounds(View view, int left, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Other params are replaced by margin params that keep their height; with no params at
        // all, the height becomes MATCH_PARENT.
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params
                : new ViewGroup.MarginLayoutParams(width, params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height);
        margins.leftMargin = left;
        margins.width = width;
        view.setLayoutParams(margins);
    }

    public static Rect getBounds(View view, Rect out) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Falls back to the laid-out left and width when there is no margin or no fixed width,
        // e.g. a MATCH_PARENT (-1) or WRAP_CONTENT (-2) width uses getWidth.
        int left = params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).leftMargin : view.getLeft();
        int width = params != null && params.width >= 0 ? params.width : view.getWidth();
        out.set(left, view.getTop(), left + width, view.getTop() + view.getHeight());
        return out;
    }
}

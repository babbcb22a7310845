/*
 * Adjusts a view's top margin or top padding, skipping the update when the value is unchanged, and
 * clips a view to a rounded outline; each method ignores a null view.
 */
package com.kwai.common.android;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

public class ViewUtils {
    public static void setTopMargin(View view, int topMargin) {
        if (view == null) {
            return;
        }
        // The cast assumes margin-aware layout params and throws ClassCastException otherwise;
        // setLayoutParams is what makes the new margin take effect in the next layout pass.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams != null && marginLayoutParams.topMargin != topMargin) {
            marginLayoutParams.topMargin = topMargin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setPaddingTop(View view, int padding) {
        if (view != null && padding != view.getPaddingTop()) {
            view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Clips the view to its bounds with rounded corners of the given radius in pixels. */
    public static void setOutlineRadius(View view, final int radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the view's current size on every outline query, so the rounded rectangle
                // follows later resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}

package com.kwai.common.android;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static void setTopMargin(View view, int topMargin) {
        if (view == null) {
            return;
        }
        // Layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Skips setLayoutParams when unchanged to avoid a needless layout pass.
        if (marginLayoutParams != null && marginLayoutParams.topMargin != topMargin) {
            marginLayoutParams.topMargin = topMargin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setPaddingTop(View view, int padding) {
        if (view != null && padding != view.getPaddingTop()) {
            // The other three paddings are kept as they are.
            view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}

package com.kwai.common.android;

import android.content.Context;

import com.kwai.common.util.AppUtils2;

/**
 * dp to pixel conversions, rounded.
 */
public final class DensityUtils {
    private DensityUtils() {}

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(AppUtils2.getAppContext(), dp);
    }
}

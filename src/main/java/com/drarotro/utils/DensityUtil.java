package com.drarotro.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }
}

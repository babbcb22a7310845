package com.drarotro.videostudio.util;

import android.content.Context;

/** Screen size in pixels, and dp conversion. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenSize(context)[1];
    }

    public static int getScreenHalfWidth(Context context) {
        return getScreenWidth(context) / 2;
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}

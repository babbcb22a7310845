package com.drarotro.videostudio.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;

/**
 * Converts between dp, sp and pixels with the display metrics of a context, and reads the screen
 * size. The editor lays out its timeline in pixels computed here.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dp2pxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static float measureTextWidth(Paint paint, String text) {
        return text == null ? 0 : paint.measureText(text);
    }
}

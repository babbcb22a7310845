/*
 * Sizes are read from the platform on each call and never cached: the navigation bar height from
 * the system's own dimension resource, window sizes from the activity's default display.
 */
package com.velbeno.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Window and system bar sizes.
 */
public final class RectOrBuilder {

    private RectOrBuilder() {
    }

    /**
     * The height the system gives its navigation bar, or 0 when it names none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, hence the 0 result.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getWindowWidth(Activity activity) {
        return windowMetrics(activity).widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        return windowMetrics(activity).heightPixels;
    }

    private static DisplayMetrics windowMetrics(Activity activity) {
        // A fresh DisplayMetrics per call, so width and height are each a separate query.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}

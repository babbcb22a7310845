/*
 * Reads the default display's size in physical pixels and converts dp values to pixels. Each size
 * query fills a new DisplayMetrics from the WindowManager. The no-argument overloads use the
 * application context from AppUtils2 instead of one the caller passes.
 */
package com.kwai.common.android;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.kwai.common.util.AppUtils2;

public class DisplayUtils {

    public static int getScreenHeight() {
        return getScreenHeight(AppUtils2.getAppContext());
    }
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm in place, and the size is read again on every call rather than kept.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(AppUtils2.getAppContext());
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // --- added for H5: the editor's timeline sizes its thumbnails in dp ---
    /** dp to pixels on the app's display: DensityUtils.dp2px. */
    public static int dpToPx(float dp) {
        return DensityUtils.dp2px(dp);
    }
}

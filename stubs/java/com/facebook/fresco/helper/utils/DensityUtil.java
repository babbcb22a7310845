/*
 * Stand-in for fresco-helper's DensityUtil (com.facebook.fresco.helper.utils, not served by a
 * registry): dp to pixels and the display width.
 */
package com.facebook.fresco.helper.utils;

import android.content.Context;

public class DensityUtil {

    public static int dipToPixels(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

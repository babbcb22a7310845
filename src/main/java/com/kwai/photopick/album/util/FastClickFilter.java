/*
 * Flags a click as too fast when the same view, identified by hashCode, was passed to the previous
 * call less than 1000 ms earlier.
 */
package com.kwai.photopick.album.util;

import android.view.View;

public class FastClickFilter {
    private static long lastEventTime;
    private static long lastClickTime;
    private static int lastClickViewId;

    public static boolean isFastClick(View view) {
        long curClickTime = System.currentTimeMillis();
        boolean maybeFastClick = false;
        if (lastClickViewId == view.hashCode() && curClickTime - lastClickTime < 1000) {
            maybeFastClick = true;
        }
        // State updates on every call, so a click on another view resets the check.
        lastClickViewId = view.hashCode();
        lastClickTime =  curClickTime ;
        lastEventTime =  curClickTime ;
        return maybeFastClick;
    }
}

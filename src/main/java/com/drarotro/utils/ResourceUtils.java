/*
 * Looks up a string resource by id through the context's resources.
 */
package com.drarotro.utils;

import android.content.Context;

public class ResourceUtils {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}

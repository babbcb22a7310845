package com.drarotro.VNICore.utils;

import android.content.Context;

/**
 * Holds the application context for the core classes; set once at startup.
 */
public final class CoreUtils {
    private static Context appContext;

    private CoreUtils() {}

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}

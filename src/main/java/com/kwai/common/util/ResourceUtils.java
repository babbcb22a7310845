/*
 * Resolves strings, drawables and colors by id against the application context from AppUtils2, so
 * callers need no Context of their own.
 */
package com.kwai.common.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The application's resources by id.
 */
public final class ResourceUtils {
    private ResourceUtils() {}

    public static String getString(int resId) {
        return AppUtils2.getAppContext().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppUtils2.getAppContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppUtils2.getAppContext(), resId);
    }
}

/*
 * Thin wrappers over PrefsUtils: the generic get and put pass values through as Object, and the
 * string forms add only a cast.
 */
package com.drarotro.utils;

import android.content.Context;

/**
 * Preference access by key, stored where PrefsUtils stores it.
 */
public class SpUtils {

    public static Object get(Context context, String key, Object defaultValue) {
        return PrefsUtils.getValue(context, key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        PrefsUtils.putValue(context, key, value);
    }

    /**
     * If PrefsUtils returns a non-String for key, the cast throws ClassCastException.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return (String) PrefsUtils.getValue(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        PrefsUtils.putValue(context, key, value);
    }
}

/*
 * Reads and writes ints in the SDK's private preferences file. apply writes to disk in the
 * background, while getInt in the same process sees a new value at once.
 */
package com.kwai.chat.sdk.utils;

import android.content.Context;

/**
 * The signal SDK's own settings ("kwai_signal_sdk").
 */
public final class PreferenceUtils {
    private static final String PREFS = "kwai_signal_sdk";

    private PreferenceUtils() {
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}

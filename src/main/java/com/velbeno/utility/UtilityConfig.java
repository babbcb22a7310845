package com.velbeno.utility;

import android.content.Context;

/**
 * Settings of the utility library, set by the app at start.
 */
public final class UtilityConfig {
    public static Context context;
    public static boolean isDebug;
    /** Lowest android.util.Log priority that Log writes; -1 writes all. */
    public static int logLevel = -1;

    private UtilityConfig() {}
}

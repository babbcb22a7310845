package com.kwai.common.android;

import com.kwai.common.util.AppUtils2;

/**
 * Startup of the common utilities: resolves the process's Application once on the main thread, so
 * later lookups through AppUtils2 from any thread find it cached.
 */
public final class CommonInitializer {
    private CommonInitializer() {}

    public static void init() {
        AppUtils2.getApplication();
    }
}

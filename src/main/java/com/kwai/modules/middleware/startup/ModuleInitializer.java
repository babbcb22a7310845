package com.kwai.modules.middleware.startup;

import android.app.Application;

import com.velbeno.utility.UtilityConfig;

/**
 * Hands the application and the debug flag to the utility library at start.
 */
public final class ModuleInitializer {
    private ModuleInitializer() {}

    public static void init(Application application, boolean isDebug) {
        UtilityConfig.context = application;
        UtilityConfig.isDebug = isDebug;
    }
}

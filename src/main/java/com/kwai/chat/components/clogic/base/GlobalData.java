/*
 * Keeps one process-wide Context: init stores it and getApplication returns it. It is null until
 * init has run.
 */
package com.kwai.chat.components.clogic.base;

import android.content.Context;

/**
 * The application context the client logic runs with.
 */
public final class GlobalData {
    private static volatile Context application;

    private GlobalData() {
    }

    public static void init(Context context) {
        // Falls back to the given context when it has no application context.
        application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplication() {
        return application;
    }
}

/*
 * Caches the process Application, fetched reflectively from ActivityThread.currentApplication the
 * first time a getter needs it. getApp and getAppContext are aliases of getApplication.
 */
package com.kwai.common.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * The process's Application, read from the framework's ActivityThread on first use.
 */
public final class AppUtils2 {
    private static volatile Application application;

    private AppUtils2() {}

    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        // If currentApplication returns null, null is returned and nothing is cached, so the
        // lookup repeats on the next call.
        if (application == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                application = (Application) app;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no Application yet", e);
            }
        }
        return application;
    }

    public static Application getApp() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }
}

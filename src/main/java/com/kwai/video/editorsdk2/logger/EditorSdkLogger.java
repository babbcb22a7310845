/*
 * Sends the SDK's info, warning and error lines to one static debug logger when one is installed,
 * else to android.util.Log with the same tag and message.
 */
package com.kwai.video.editorsdk2.logger;

import android.util.Log;

/** The editor SDK's log: to the installed debug logger when there is one, else to android.util.Log. */
public final class EditorSdkLogger {
    /**
     * Volatile, so a logger installed on one thread is seen on others. Each method copies it to a
     * local once, so clearing it mid-call cannot null the branch already taken.
     */
    private static volatile EditorSdkDebugLogger debugLogger;

    private EditorSdkLogger() {
    }

    public static void setDebugLogger(EditorSdkDebugLogger logger) {
        debugLogger = logger;
    }

    public static void i(String tag, String message) {
        EditorSdkDebugLogger logger = debugLogger;
        if (logger != null) logger.i(tag, message, null); else Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        EditorSdkDebugLogger logger = debugLogger;
        if (logger != null) logger.w(tag, message, null); else Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        EditorSdkDebugLogger logger = debugLogger;
        if (logger != null) logger.e(tag, message, null); else Log.e(tag, message);
    }
}

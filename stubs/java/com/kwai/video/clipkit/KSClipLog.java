// A stand-in for ClipKit's log facade: lines go to the logger the app set (KSClipLogInitModule), else
// to android.util.Log.
package com.kwai.video.clipkit;

import android.util.Log;

public final class KSClipLog {
    private static volatile KSClipLogger logger;

    private KSClipLog() {
    }

    public static void v(String tag, String message) { KSClipLogger l = logger; if (l != null) l.v(tag, message); else Log.v(tag, message); }
    public static void d(String tag, String message) { KSClipLogger l = logger; if (l != null) l.d(tag, message); else Log.d(tag, message); }
    public static void i(String tag, String message) { KSClipLogger l = logger; if (l != null) l.i(tag, message); else Log.i(tag, message); }
    public static void e(String tag, String message) { e(tag, message, null); }
    public static void e(String tag, String message, Throwable throwable) { KSClipLogger l = logger; if (l != null) l.e(tag, message, throwable); else Log.e(tag, message, throwable); }

    // --- KSClipLogInitModule routes ClipKit's lines to the app's report logger ---
    /** The two flags (console and file output in the SDK) have no effect here. */
    public static void setKSClipLogger(KSClipLogger clipLogger, boolean logToConsole, boolean logToFile) {
        logger = clipLogger;
    }
}

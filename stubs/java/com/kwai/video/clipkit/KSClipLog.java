// A stand-in for ClipKit's log facade: lines go to android.util.Log.
package com.kwai.video.clipkit;

import android.util.Log;

public final class KSClipLog {
    private KSClipLog() {
    }

    public static void v(String tag, String message) { Log.v(tag, message); }
    public static void d(String tag, String message) { Log.d(tag, message); }
    public static void i(String tag, String message) { Log.i(tag, message); }
    public static void e(String tag, String message) { Log.e(tag, message); }
    public static void e(String tag, String message, Throwable throwable) { Log.e(tag, message, throwable); }
}

package com.samsung.android.sdk.camera.util;

import android.util.Log;

/** Stand-in for the Samsung Camera SDK's utilities: its debug log goes to logcat. */
public class SdkUtils {
    public static class SdkLog {
        public static void debug(String tag, String message) {
            Log.d(tag, message);
        }
    }
}

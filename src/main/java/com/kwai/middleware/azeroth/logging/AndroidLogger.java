/*
 * Implements Logger2 by forwarding each level to the matching android.util.Log call with the same
 * tag, message and optional throwable, so output goes to logcat.
 */
package com.kwai.middleware.azeroth.logging;

import android.util.Log;

/**
 * Default android logger
 */
public class AndroidLogger implements Logger2 {

    @Override
    public void debug(String tag, String msg, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }

    @Override
    public void info(String tag, String msg, Throwable throwable) {
        Log.i(tag, msg, throwable);
    }

    @Override
    public void warn(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}

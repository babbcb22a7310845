/*
 * Provides one lazily created logger for the whole process. Its static helpers map each severity
 * to a numeric level (1 verbose, 2 debug, 4 info, 8 warn, 16 error) and forward to the inherited
 * log method. Nothing is written until configure stores options, because the inherited enable
 * checks return false while the config is null.
 */
package com.kwai.chat.kwailink.debug;

import com.kwai.chat.kwailink.data.DebugOptions;
import com.kwai.chat.kwailink.debug.log.BaseLogger;

public final class DebugLog extends BaseLogger {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DebugLog instance;

    public static DebugLog getInstance() {
        if (instance == null) {
            synchronized (DebugLog.class) {
                if (instance == null) {
                    instance = new DebugLog();
                }
            }
        }

        return instance;
    }

    public static void verbose(String tag, String msg) {
        getInstance().log(1, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        getInstance().log(2, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        getInstance().log(4, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        getInstance().log(8, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        getInstance().log(16, tag, msg, null);
    }

    public static void error(String tag, Throwable tr) {
        // Passes an empty message, so only the throwable carries the detail.
        getInstance().log(16, tag, "", tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        getInstance().log(16, tag, msg, tr);
    }

    public static void configure(DebugOptions cfg) {
        getInstance().setConfig(cfg);
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private DebugLog() {
    }
}

/*
 * Sends SDK debug lines straight to a console writer labelled "SDK", with no config check. It uses
 * level 1 for verbose, 2 for debug, 4 for info, 8 for warn and 16 for error. The two-argument
 * forms pass a null throwable to the three-argument forms, which add the current thread and the
 * wall-clock time.
 */
package com.kwai.chat.kwailink.debug.log;

import com.kwai.chat.components.logging.writer.ConsoleLogWriter;
import com.kwai.chat.components.logging.writer.LogWriter;

/**
 * SDK调试日志
 */
public class SdkLog {
    /**
     * Built when the class loads, with the same mask 63 as BaseLogger's writers; it is volatile
     * and null-checked before each write.
     */
    private static volatile LogWriter logger = new ConsoleLogWriter(63, true, "SDK");

    public static void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            // This write takes the Thread object itself, whereas BaseLogger passes the thread's
            // name and id separately.
            logger.write(1, Thread.currentThread(), System.currentTimeMillis(), tag, msg, throwable);
        }
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            logger.write(2, Thread.currentThread(), System.currentTimeMillis(), tag, msg, throwable);
        }
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            logger.write(4, Thread.currentThread(), System.currentTimeMillis(), tag, msg, throwable);
        }
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            logger.write(8, Thread.currentThread(), System.currentTimeMillis(), tag, msg, throwable);
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            logger.write(16, Thread.currentThread(), System.currentTimeMillis(), tag, msg, throwable);
        }
    }
}

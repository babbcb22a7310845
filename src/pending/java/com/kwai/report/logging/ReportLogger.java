package com.kwai.report.logging;

import android.text.TextUtils;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.d;

import java.nio.charset.Charset;

/**
 * Logging helpers that skip empty messages and swallow every Throwable, so logging never throws
 * into callers.
 */
public class ReportLogger {

    /**
     * 默认编码
     */
    private static final String DEFAULT_LOG_DECODE = "UTF-8";

    public static void logDebug(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            // The bytes use the platform default charset but are decoded as UTF-8. The text is
            // unchanged only when those two charsets match.
            KwaiLog.d(tag, new String(message.getBytes(), Charset.forName(DEFAULT_LOG_DECODE)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            KwaiLog.a(tag, new String(message.getBytes(), Charset.forName(DEFAULT_LOG_DECODE)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logWarn(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            KwaiLog.c(tag, new String(message.getBytes(), Charset.forName(DEFAULT_LOG_DECODE)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logVerbose(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            KwaiLog.b(tag, new String(message.getBytes(), Charset.forName(DEFAULT_LOG_DECODE)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A message that is null or empty suppresses the throwable as well.
     */
    public static void logError(String tag, String message, Throwable throwable) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            KwaiLog.a(tag, new String(message.getBytes(), Charset.forName(DEFAULT_LOG_DECODE)), throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure during registration is printed and ignored.
     */
    public static void initLogger() {
        // registers a callback that defers to the logger's default handling
        try {
            KwaiLog.a("", new d() {
                @Override
                public void a(int priority, String msg) {
                    d.super.a(priority, msg);
                }

                @Override
                public void a(long current, long total) {

                }

                @Override
                public void a() {
                    d.super.a();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

/*
 * Wraps KwaiLog's level methods so that logging never throws to callers: a null or empty message
 * is skipped, and any Throwable from the logger is only printed. initLogger, called from
 * KanasInitializer.initLogFile after KwaiLog.init, registers an upload callback whose failure and
 * success methods keep the interface defaults.
 */
package com.kwai.report.logging;

import android.text.TextUtils;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.upload.UploadCallback;

import java.nio.charset.Charset;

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
            // Re-decodes the message's default-charset bytes as UTF-8; on Android the default
            // charset is UTF-8, so the text comes through unchanged.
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
            KwaiLog.i(tag, new String(message.getBytes(), Charset.forName(DEFAULT_LOG_DECODE)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logWarn(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            KwaiLog.w(tag, new String(message.getBytes(), Charset.forName(DEFAULT_LOG_DECODE)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logVerbose(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            KwaiLog.v(tag, new String(message.getBytes(), Charset.forName(DEFAULT_LOG_DECODE)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * throwable is passed through as given, and only an empty message suppresses the call, even
     * when throwable is set.
     */
    public static void logError(String tag, String message, Throwable throwable) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            KwaiLog.e(tag, new String(message.getBytes(), Charset.forName(DEFAULT_LOG_DECODE)), throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void initLogger() {
        // registers a callback that defers to the logger's default handling
        try {
            // Passes an empty string as the first argument. Progress is ignored, and failure and
            // success fall back to the interface's default implementations.
            KwaiLog.upload("", new UploadCallback() {
                @Override
                public void onFailure(int priority, String msg) {
                    UploadCallback.super.onFailure(priority, msg);
                }

                @Override
                public void onProgress(long current, long total) {

                }

                @Override
                public void onSuccess() {
                    UploadCallback.super.onSuccess();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

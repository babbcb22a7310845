/*
 * Turns the logger's public configuration into the writer-thread configuration. createConfig
 * copies each setting across from LogConfig, converts the expiry from days to milliseconds, and
 * names the file through buildFileName with no process suffix.
 */
package com.kwai.logger.utils;

import android.text.TextUtils;

import com.kwai.logging.LogThreadConfig;

import java.io.File;

public final class LogFileFactory {
    private static LogThreadConfig newConfig(String dir, String processName) {
        LogThreadConfig config = new LogThreadConfig(new File(dir), processName);
        return config;
    }

    /**
     * The log name is used twice: as the config's process-name argument and as the base of the
     * file name. Days are multiplied by 86400000L as a long, so 30 days becomes 2,592,000,000 ms
     * without int overflow.
     */
    public static LogThreadConfig createConfig(com.kwai.logger.LogConfig baseLogConfig) {
        LogThreadConfig config = newConfig(baseLogConfig.getLogDir(), baseLogConfig.getLogName());
        config
                .setLogLevel(baseLogConfig.getLogLevel())
                .setFileExpireMillis(baseLogConfig.getFileExpireDays() * 86400000L)
                .setMaxFileSize(baseLogConfig.getMaxFileSize())
                .setMaxFileCount(baseLogConfig.getMaxFileCount())
                .setFlushInterval(baseLogConfig.getFlushInterval())
                .setConsoleLogEnabled(baseLogConfig.isConsoleLogEnabled())
                .setFileLogEnabled(baseLogConfig.isFileLogEnabled())
                .setEncryptEnabled(baseLogConfig.isEncryptEnabled())
                .setCompressEnabled(baseLogConfig.isCompressEnabled())
                .setBufferSize(baseLogConfig.getBufferSize())
                .setLogName(baseLogConfig.getLogName())
                .setFileName(buildFileName(baseLogConfig.getLogName(), ""));
        return config;
    }

    /**
     * Joins a leading dot, the key and an optional process name: key "main" with "" gives
     * ".main.log", and with "push" gives ".main.push.log".
     */
    public static String buildFileName(String key, String processName) {
        return "." + key + (TextUtils.isEmpty(processName) ? "" : "." + processName) + ".log";
    }
}

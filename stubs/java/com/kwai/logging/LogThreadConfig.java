// Stand-in for the KwaiLog SDK's LogThreadConfig: where and how a file logger writes.
package com.kwai.logging;

import android.os.Process;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogThreadConfig {
    private final File dir;
    private final String processName;
    private int logLevel = 63;
    private long fileExpireMillis = 7 * 86400000L;
    private long maxFileSize = 8L << 20;
    private int maxFileCount = 10;
    private long flushInterval = 3000L;
    private boolean consoleLogEnabled = true;
    private boolean fileLogEnabled = true;
    private boolean encryptEnabled;
    private boolean compressEnabled;
    private int bufferSize = 16 * 1024;
    private String logName = "log";
    private String fileName;

    public LogThreadConfig(File dir, String processName) {
        this.dir = dir;
        this.processName = processName;
    }

    /** Log files are named by the day they were opened, e.g. 20261214. */
    public static SimpleDateFormat getFileDateFormat() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }

    public LogThreadConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogThreadConfig setFileExpireMillis(long millis) {
        this.fileExpireMillis = millis;
        return this;
    }

    public LogThreadConfig setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public LogThreadConfig setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
        return this;
    }

    public LogThreadConfig setFlushInterval(long flushInterval) {
        this.flushInterval = flushInterval;
        return this;
    }

    public LogThreadConfig setConsoleLogEnabled(boolean enabled) {
        this.consoleLogEnabled = enabled;
        return this;
    }

    public LogThreadConfig setFileLogEnabled(boolean enabled) {
        this.fileLogEnabled = enabled;
        return this;
    }

    public LogThreadConfig setEncryptEnabled(boolean enabled) {
        this.encryptEnabled = enabled;
        return this;
    }

    public LogThreadConfig setCompressEnabled(boolean enabled) {
        this.compressEnabled = enabled;
        return this;
    }

    public LogThreadConfig setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    public LogThreadConfig setLogName(String logName) {
        this.logName = logName;
        return this;
    }

    public LogThreadConfig setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public File getDir() {
        return dir;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public long getFileExpireMillis() {
        return fileExpireMillis;
    }

    public long getFlushInterval() {
        return flushInterval;
    }

    public boolean isConsoleLogEnabled() {
        return consoleLogEnabled;
    }

    public boolean isFileLogEnabled() {
        return fileLogEnabled;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean usePrimaryThread() {
        return true;
    }

    public String getThreadName() {
        return "kwai-log-" + logName;
    }

    public int getThreadPriority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }
}

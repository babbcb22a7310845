// Stand-in for the KwaiLog SDK's LogConfig: the app's log settings (name, folder, level mask,
// encryption) handed to KwaiLog.init. The app's sources once named it com.kwai.logger.b.
package com.kwai.logger;

public class LogConfig {
    private final String logName;
    private final String logDir;
    private int logLevel = 63;
    private boolean encryptEnabled;

    public LogConfig(String logName, String logDir) {
        this.logName = logName;
        this.logDir = logDir;
    }

    public LogConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogConfig setEncryptEnabled(boolean encryptEnabled) {
        this.encryptEnabled = encryptEnabled;
        return this;
    }

    public String getLogName() {
        return logName;
    }

    public String getLogDir() {
        return logDir;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getFileExpireDays() {
        return 7;
    }

    public long getMaxFileSize() {
        return 8L << 20;
    }

    public int getMaxFileCount() {
        return 10;
    }

    public long getFlushInterval() {
        return 3000L;
    }

    public boolean isConsoleLogEnabled() {
        return true;
    }

    public boolean isFileLogEnabled() {
        return logDir != null;
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public boolean isCompressEnabled() {
        return false;
    }

    public int getBufferSize() {
        return 16 * 1024;
    }
}

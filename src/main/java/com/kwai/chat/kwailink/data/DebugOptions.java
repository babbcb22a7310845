/*
 * Holds the link's log switches and log directory, set through chained setters, plus fixed
 * log-file layout values that have only getters.
 */
package com.kwai.chat.kwailink.data;

import java.io.File;

/**
 * The link's own log switches and its log files' layout (BaseLogger reads them).
 */
public class DebugOptions {
    private boolean logEnabled;
    private boolean fileLogEnabled;
    private boolean serverLogEnabled;
    private File logDir;
    /**
     * With these defaults there are 8 blocks of 1,048,576 bytes each, 8 MiB in all.
     */
    private int maxBlockCount = 8;
    private int maxBlockSize = 1024 * 1024;
    /**
     * An 8 KiB buffer, with a flush interval of 10,000 ms.
     */
    private int bufferSize = 8 * 1024;
    private long flushInterval = 10 * 1000L;
    private String fileExtension = ".log";
    /**
     * Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000.
     */
    private long keepPeriod = 7L * 24 * 3600 * 1000;

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * DebugOptions().setLogEnabled(true).setFileLogEnabled(true).
     */
    public DebugOptions setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public boolean isFileLogEnabled() {
        return fileLogEnabled;
    }

    public DebugOptions setFileLogEnabled(boolean fileLogEnabled) {
        this.fileLogEnabled = fileLogEnabled;
        return this;
    }

    public boolean isServerLogEnabled() {
        return serverLogEnabled;
    }

    public DebugOptions setServerLogEnabled(boolean serverLogEnabled) {
        this.serverLogEnabled = serverLogEnabled;
        return this;
    }

    public File getLogDir() {
        return logDir;
    }

    public DebugOptions setLogDir(File logDir) {
        this.logDir = logDir;
        return this;
    }

    public int getMaxBlockCount() {
        return maxBlockCount;
    }

    public int getMaxBlockSize() {
        return maxBlockSize;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public long getFlushInterval() {
        return flushInterval;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public long getKeepPeriod() {
        return keepPeriod;
    }
}

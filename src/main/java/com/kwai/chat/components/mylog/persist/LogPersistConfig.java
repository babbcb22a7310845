/*
 * Holds a log folder and file prefix fixed at construction, plus a retention time and file count.
 * The chained setters can change those two before LogPersistHandler.init reads them.
 */
package com.kwai.chat.components.mylog.persist;

import java.io.File;

/**
 * Where and how long MyLog's lines are kept in files.
 */
public class LogPersistConfig {
    private final File dir;
    private final String prefix;
    /**
     * Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000.
     */
    private long retentionMillis = 7L * 24 * 3600 * 1000;
    /**
     * Passed on as FileLogWriter's maxBlockCount, so by default at most four blocks are kept.
     */
    private int maxFileCount = 4;

    public LogPersistConfig(File dir, String prefix) {
        this.dir = dir;
        this.prefix = prefix;
    }

    public File getDir() {
        return dir;
    }

    public String getPrefix() {
        return prefix;
    }

    public LogPersistConfig setRetentionMillis(long retentionMillis) {
        this.retentionMillis = retentionMillis;
        return this;
    }

    public long getRetentionMillis() {
        return retentionMillis;
    }

    public LogPersistConfig setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
        return this;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }
}

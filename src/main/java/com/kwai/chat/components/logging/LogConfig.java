/*
 * Holds builder-style settings for log output (level mask, retention, file size, tag length,
 * buffer and flush sizes) rooted at a required folder and logcat tag.
 */
package com.kwai.chat.components.logging;

import android.text.TextUtils;

import java.io.File;

@Deprecated
public class LogConfig {

    /**
     * 63 is binary 111111, so the six lowest mask bits start set.
     */
    private int levelMask = 63;

    /**
     * Three days computed in int arithmetic: 3 * 86,400,000 = 259,200,000 ms, which fits in an int
     * before widening to long.
     */
    private long retentionMillis = 3 * 24 * 60 * 60 * 1000;
    private String fileExtension = ".log";
    /**
     * 1 * 1024 * 1024 = 1,048,576 bytes.
     */
    private int maxFileSize = 1 * 1024 * 1024;

    private int maxTagLength = 36;

    private int bufferSize = 4096;

    private int flushIntervalMillis = 15000;

    private boolean compressEnabled = true;
    private boolean cleanupEnabled = true;

    private File logRootFolder;

    private String logcatTag;

    /**
     * Both checks throw AssertionError through Preconditions2.check, so a null folder or a null or
     * empty tag stops construction; the setters return this so calls can be chained.
     */
    public LogConfig(File logRootFolder, String logcatTag) {
        Preconditions2.check(logRootFolder != null, "WTF! logFileRootFolder is null");
        Preconditions2.check(!TextUtils.isEmpty(logcatTag), "WTF! logcatTAG is empty");

        this.logRootFolder = logRootFolder;
        this.logcatTag = logcatTag;
    }

    public LogConfig setLevelMask(int levelMask) {
        this.levelMask = levelMask;
        return this;
    }

    public LogConfig setRetentionMillis(long retentionMillis) {
        this.retentionMillis = retentionMillis;
        return this;
    }

    public LogConfig setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public LogConfig setMaxTagLength(int maxTagLength) {
        this.maxTagLength = maxTagLength;
        return this;
    }
}

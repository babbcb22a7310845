/*
 * Base for log sinks. log applies an enabled switch and a level-mask filter, then calls the
 * subclass's doLog; logWithThread first extracts the thread name and id. Both flags are volatile,
 * so a setter call on one thread is seen by logging threads.
 */
package com.kwai.logging;

public abstract class AbstractLogger {
    /**
     * 63 is 1|2|4|8|16|32, the six level codes that LogFormatter.levelName maps to letters.
     */
    private volatile int levelMask = 63;
    private volatile boolean enabled = true; // 总开关
    /**
     * fixme 暂时不使用formatter
     */
    @Deprecated
    private LogFormatter formatter = LogFormatter.DEFAULT;

    public AbstractLogger(int levelMask,
                          boolean enabled,
                          LogFormatter formatter) {
        setLevelMask(levelMask);
        setEnabled(enabled);
        setFormatter(formatter);
    }

    public AbstractLogger() {
        this(63, true, LogFormatter.DEFAULT);
    }

    /**
     * A null thread gives a null name and id -1; LogFormatter.format2 prints N/A without an id for
     * an empty name.
     */
    public void logWithThread(int level,
                              Thread thread,
                              long timestamp,
                              String tag,
                              String message,
                              String flattenParams) {
        String threadName = thread == null ? null : thread.getName();
        long threadId = thread == null ? -1 : thread.getId();
        log(level, threadName, threadId, timestamp, tag, message, flattenParams);
    }

    public void log(int level,
                    String threadName,
                    long threadId,
                    long timestamp,
                    String tag,
                    String message,
                    String flattenParams) {
        // The enabled check comes first, then the mask test through Log.isEnabledForLevel. An
        // OutOfMemoryError from doLog is printed and swallowed; other throwables reach the caller.
        if (!isEnabled()) {
            return;
        }
        if (!Log.isEnabledForLevel(levelMask, level)) {
            return;
        }
        try {
            doLog(level, threadName, threadId, timestamp, tag, message, flattenParams);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    // 每一种实现必须做的事
    protected abstract void doLog(int level,
                                  String threadName,
                                  long threadId,
                                  long timestamp,
                                  String tag,
                                  String message,
                                  String flattenParams);

    public void setLevelMask(int levelMask) {
        this.levelMask = levelMask;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }
}

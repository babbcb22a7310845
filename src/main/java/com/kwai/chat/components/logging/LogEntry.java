/*
 * Carries one log call's level, tag, message, throwable, thread name and id, and timestamp between
 * the calling thread and the log thread, and is reused through LogEntryPool rather than
 * reallocated.
 */
package com.kwai.chat.components.logging;

import java.util.concurrent.atomic.AtomicBoolean;

class LogEntry {

    /**
     * True means free; LogEntryPool flips it to false when handing the entry out and recycle sets
     * it back.
     */
    final AtomicBoolean inUse = new AtomicBoolean(true);

    private int level;
    private String tag;
    private String message;
    private String threadName;
    private int threadId = -1;
    private Throwable throwable;
    private long timestamp;

    public LogEntry() {
    }

    public void fill(int level, String tag, String message, Throwable throwable,
                     String threadName, int threadId, long timestamp) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        this.threadName = threadName;
        this.threadId = threadId;
        this.timestamp = timestamp;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getThreadName() {
        return threadName;
    }

    public int getThreadId() {
        return threadId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Clears every reference so a pooled entry does not keep the old message or throwable
     * reachable, then marks it free.
     */
    void recycle() {
        fill(0, null, null, null, null, -1, 0);
        inUse.set(true);
    }
}

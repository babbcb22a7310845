/*
 * Holds one buffered log line (level, tag, message, throwable, thread name, thread id and time)
 * plus a written flag that marks it as waiting to be flushed. set fills every field, so a slot can
 * be reused without making a new object. clear drops the references and resets the flag, so the
 * slot is skipped until set is called again.
 */
package com.kwai.chat.kwailink.debug.log;

/**
 * 把日志记录在内存里面
 */
final class LogRecord {
    private int level;
    private String tag;
    private String message;
    private Throwable throwable;
    private String threadName;
    /**
     * -1 marks "no thread" and is also the value that clear restores.
     */
    private int threadId = -1;
    private long time;
    private boolean written = false;

    public LogRecord(int level, String tag, String message, Throwable throwable,
                     String threadName, int threadId, long time, boolean written) {
        set(level, tag, message, throwable, threadName, threadId, time, written);
    }

    public void set(int level, String tag, String message, Throwable throwable,
                    String threadName, int threadId, long time, boolean written) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        this.threadName = threadName;
        this.threadId = threadId;
        this.time = time;
        this.written = written;
    }

    public void clear() {
        // clear leaves level unchanged; a cleared record is recognised by written being false, not
        // by its level.
        this.tag = null;
        this.message = null;
        this.throwable = null;
        this.threadName = null;
        this.threadId = -1;
        this.time = 0;
        this.written = false;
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

    public long getTime() {
        return time;
    }

    public boolean isWritten() {
        return written;
    }
}

/*
 * Keeps up to capacity failed log lines in a ring of reusable LogRecord slots and writes them
 * through a FileLogWriter on flush. add overwrites the oldest slot once the ring is full and sets
 * hasPending. flush writes every slot flagged as written, clears it and then resets hasPending.
 */
package com.kwai.chat.kwailink.debug.log;

import com.kwai.chat.components.logging.writer.FileLogWriter;

class LogRecordBuffer {
    private final LogRecord[] records;
    private int writeIndex;
    private int capacity;
    private boolean hasPending;

    public LogRecordBuffer(int capacity) {
        this.capacity = capacity;
        records = new LogRecord[capacity];
    }

    public synchronized void add(int level, String tag, String message, Throwable throwable,
                                 String threadName, int threadId, long time) {
        // Ring slot: with capacity 10, the eleventh add (writeIndex 10) overwrites slot 0.
        int index = writeIndex % capacity;
        if (records[index] == null) {
            // written is passed as true, and that is the flag flush uses to choose which slots to
            // write.
            records[index] = new LogRecord(level, tag, message, throwable, threadName, threadId, time, true);
        } else {
            records[index].set(level, tag, message, throwable, threadName, threadId, time, true);
        }

        hasPending = true;
        writeIndex++;
    }

    public synchronized void flush(FileLogWriter fileLogger) {
        try {
            if (!hasPending) {
                return;
            }

            if (fileLogger == null) {
                return;
            }

            if (records != null) {
                // Slots are written in array order, which differs from the order they were added
                // once the ring has wrapped.
                for (int i = 0; i < records.length; i++) {
                    LogRecord record = records[i];
                    if (record != null && record.isWritten()) {
                        fileLogger.write(record.getLevel(),
                                record.getThreadName(), record.getThreadId(), record.getTime(),
                                record.getTag(), record.getMessage(), record.getThrowable());
                        record.clear();
                    }
                }
            }

            // Reached only when every flagged slot was written. A write that throws skips this
            // line, leaving that slot and hasPending set, so the next flush retries them.
            hasPending = false;
        } catch (Throwable e) {
            // ignore
        }
    }
}

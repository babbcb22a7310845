/*
 * Owns the two shared eight-slot pools that logging code uses to obtain and recycle buffers and
 * entries.
 */
package com.kwai.chat.components.logging;

public class LogPools {

    static LogBufferPool bufferPool = new LogBufferPool(8);
    static LogEntryPool entryPool = new LogEntryPool(8);

    public static LogBuffer obtainBuffer(String tag, String message) {
        // Sizes the buffer for the tag and message plus 60 extra characters, counting null as
        // length 0; e.g. a 3-character tag and 20-character message ask for 83.
        final int capacity = (tag != null ? tag.length() : 0)
                + (message != null ? message.length() : 0)
                + 60;
        return bufferPool.obtain(capacity);
    }

    public static void recycleBuffer(LogBuffer buffer) {
        bufferPool.recycle(buffer);
    }

    public static LogEntry obtainEntry() {
        return entryPool.obtain();
    }

    public static void recycleEntry(LogEntry entry) {
        entryPool.recycle(entry);
    }
}

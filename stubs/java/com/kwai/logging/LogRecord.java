// Stand-in for the KwaiLog SDK's LogRecord: one line waiting in a LogQueue.
package com.kwai.logging;

class LogRecord {
    final int level;
    final String threadName;
    final long threadId;
    final long timestamp;
    final String tag;
    final String message;
    final String flattenParams;

    LogRecord(int level, String threadName, long threadId, long timestamp, String tag, String message,
            String flattenParams) {
        this.level = level;
        this.threadName = threadName;
        this.threadId = threadId;
        this.timestamp = timestamp;
        this.tag = tag;
        this.message = message;
        this.flattenParams = flattenParams;
    }

    /** Roughly the size of the formatted line, two bytes a char. */
    int getByteSize() {
        int chars = 48 + length(threadName) + length(tag) + length(message) + length(flattenParams);
        return chars * 2;
    }

    private static int length(String s) {
        return s == null ? 0 : s.length();
    }
}

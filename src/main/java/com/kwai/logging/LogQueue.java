/*
 * Collects log records in a lock-free queue with a running byte total, and writes them out
 * formatted through one fixed char buffer. append can run on any thread. writeTo iterates the
 * queue weakly consistently, so records added during a write may or may not be included. clear
 * empties the queue and resets the count.
 */
package com.kwai.logging;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

class LogQueue implements Iterable<LogRecord> {
    private ConcurrentLinkedQueue<LogRecord> items = null;
    private AtomicInteger byteCount = null;
    public LogQueue() {
        items = new ConcurrentLinkedQueue<>();
        byteCount = new AtomicInteger(0);
    }

    /**
     * Returns the total after adding this record's getByteSize.
     */
    public int append(LogRecord item) {
        int bytes = item.getByteSize();
        items.add(item);
        return byteCount.addAndGet(bytes);
    }

    /**
     * 写入一个Writer中
     * @param writer
     * @param buf 临时buf
     */
    public void writeTo(Writer writer, char[] buf) throws IOException {
        // A missing writer or an empty buffer writes nothing and does not flush.
        if (writer == null || buf == null || buf.length == 0) {
            return;
        }
        final int bufSize = buf.length;
        int writeBufLen = bufSize;
        int strPosStart = 0;
        try {
            // Each formatted string is copied into buf in chunks. Whenever buf fills, it is
            // written whole and reused, and leftover space carries over to the next record. With a
            // 4-char buf and a 10-char string, 4 chars are written, then 4 more, and 2 stay in buf
            // at position 2 for the next record or the final write.
            for (LogRecord record : this) {
                //format前已经分配了内存，getChar直接拷贝也不会分配内存
                final String formatted = LogFormatter.DEFAULT.format2(record.level, record.threadName, record.threadId, record.timestamp, record.tag, record.message, record.flattenParams);
                int strRemainToCopy = formatted.length();
                int strPosCopyFrom = 0;
                while (strRemainToCopy > 0) {
                    int thisOperationLength = Math.min(writeBufLen, strRemainToCopy);
                    int thisOperationEnd = strPosCopyFrom + thisOperationLength;
                    formatted.getChars(strPosCopyFrom, thisOperationEnd, buf, strPosStart);
                    writeBufLen -= thisOperationLength;
                    strPosStart += thisOperationLength;
                    strRemainToCopy -= thisOperationLength;
                    if (writeBufLen == 0) {
                        writer.write(buf, 0, bufSize);
                        strPosCopyFrom = thisOperationEnd;
                        writeBufLen = bufSize;
                        strPosStart = 0;
                    } else {
                        strPosCopyFrom += thisOperationLength;
                    }
                }
            }
            // Writes the partly filled tail, then flushes.
            if (strPosStart > 0) {
                writer.write(buf, 0, strPosStart);
            }
            writer.flush();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public int getByteCount() {
        return byteCount.get();
    }

    public void clear() {
        items.clear();
        byteCount.set(0);
    }

    @Override
    public Iterator<LogRecord> iterator() {
        return items.iterator();
    }


}

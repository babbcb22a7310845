/*
 * Hands out LogEntry objects from a fixed, power-of-two array of slots chosen by an atomic ticket
 * counter. Empty slots are filled lazily, busy slots make the pool retry with the next ticket up
 * to once per slot, and if all attempts hit busy slots a fresh unpooled entry is returned.
 */
package com.kwai.chat.components.logging;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用空间换时间：按循环计数选取可复用的槽位，槽位都被占用时新建一个
 */
class LogEntryPool {

    private LogEntry[] entries;
    private AtomicInteger counter;

    public LogEntryPool(int poolSize) {
        // The mask below needs a power of two: 8 gives 8 & 7 = 0 and passes, while 6 gives 6 & 5 =
        // 4 and throws AssertionError.
        Preconditions2.check((poolSize & poolSize - 1) == 0, "The poolSize is not 2^n.");
        this.counter = new AtomicInteger(0);
        this.entries = new LogEntry[poolSize];
    }

    public void recycle(LogEntry entry) {
        entry.recycle();
    }

    public LogEntry obtain() {
        return obtainFrom(0, entries.length);
    }

    LogEntry obtainFrom(int recurrenceDepth, int recurrenceLimitation) {
        int seqNo = counter.getAndIncrement();
        // Past 65536 the counter is reset to 0 by compare-and-set, and past 131072 it is reset
        // unconditionally.
        if (seqNo > 1 << 16) {
            counter.compareAndSet(seqNo, 0);
            if (seqNo > 1 << 17) {
                counter.set(0);
            }
        }

        int index = seqNo & entries.length - 1;
        LogEntry entry = entries[index];
        if (entry == null) {
            entry = new LogEntry();
            entries[index] = entry;
            entry.inUse.set(false);
            return entry;
        } else if (entry.inUse.compareAndSet(true, false)) {
            return entry;
        } else if (recurrenceLimitation > 0 && recurrenceDepth < recurrenceLimitation) {
            return obtainFrom(recurrenceDepth + 1, recurrenceLimitation);
        } else {
            return new LogEntry();
        }
    }
}

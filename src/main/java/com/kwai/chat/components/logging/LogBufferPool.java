/*
 * Hands out LogBuffer objects from a fixed array of slots, picking each slot from an atomic ticket
 * counter. A slot is lazily filled on first use; an occupied slot makes the pool try the next
 * ticket, and after as many retries as there are slots it falls back to an unpooled buffer.
 */
package com.kwai.chat.components.logging;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按循环计数选取可复用的缓冲区，槽位都被占用时新建一个
 */
public class LogBufferPool {

    private AtomicInteger counter = new AtomicInteger(0);
    private LogBuffer[] buffers;

    public LogBufferPool(int poolSize) {
        buffers = new LogBuffer[poolSize];
    }

    public void recycle(LogBuffer buffer) {
        buffer.reset();
    }

    public LogBuffer obtain(int capacity) {
        return obtainFrom(0, buffers.length, capacity);
    }

    LogBuffer obtainFrom(int recurrenceDepth, int recurrenceLimitation, int capacity) {
        int seqNo = counter.getAndIncrement();
        // Keeps the ticket counter small: past 65536 it tries to reset to 0, and past 131072 it is
        // forced to 0 even if another thread changed it meanwhile.
        if (seqNo > 1 << 16) {
            counter.compareAndSet(seqNo, 0);
            if (seqNo > 1 << 17) {
                counter.set(0);
            }
        }

        // Masking by length - 1 wraps the ticket onto a slot, e.g. with 8 slots ticket 13 gives 13
        // & 7 = 5.
        int index = seqNo & buffers.length - 1;
        LogBuffer buffer = buffers[index];
        if (buffer == null) {
            // The requested capacity only sizes a newly created buffer; a reused one keeps
            // whatever capacity its builder already grew to.
            buffer = new LogBuffer(capacity);
            buffers[index] = buffer;
            buffer.inUse.set(false);
            return buffer;
        } else if (buffer.inUse.compareAndSet(true, false)) {
            return buffer;
        } else if (recurrenceLimitation > 0 && recurrenceDepth < recurrenceLimitation) {
            return obtainFrom(recurrenceDepth + 1, recurrenceLimitation, capacity);
        } else {
            return new LogBuffer(capacity);
        }
    }
}

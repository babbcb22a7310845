/*
 * Holds a reusable StringBuilder for log text, plus a flag that is true while the buffer is free
 * and that LogBufferPool clears when it hands the buffer out.
 */
package com.kwai.chat.components.logging;

import java.util.concurrent.atomic.AtomicBoolean;

public class LogBuffer {

    AtomicBoolean inUse = new AtomicBoolean(true);
    private StringBuilder builder;

    LogBuffer(int capacity) {
        builder = new StringBuilder(capacity);
    }

    public StringBuilder getBuilder() {
        return builder;
    }

    /**
     * Empties the text but keeps the builder's allocated capacity, then marks the buffer free for
     * reuse.
     */
    void reset() {
        builder.setLength(0);
        inUse.set(true);
    }
}

/*
 * Lazily starts and shares at most two logging threads, one for the primary slot and one for the
 * secondary slot, chosen by config.usePrimaryThread.
 */
package com.kwai.logging;

import android.os.HandlerThread;

/**
 * Handle Thread 提供者
 */
public class HandlerThreadProvider {

    private static HandlerThread primaryThread;
    private static HandlerThread secondaryThread;


    /**
     * 获取
     * @param config
     * @return
     */
    public synchronized static HandlerThread getThread(LogThreadConfig config) {
        // Synchronized on the class, so two callers cannot both start a thread for the same slot;
        // once a slot is filled, the name and priority in later configs are ignored.
        if (config.usePrimaryThread()) {
            primaryThread = ensureThread(primaryThread, config);
            return primaryThread;
        } else {
            secondaryThread = ensureThread(secondaryThread, config);
            return secondaryThread;
        }
    }

    private static HandlerThread ensureThread(HandlerThread thread, LogThreadConfig config) {
        if (thread == null) {
            thread = new HandlerThread(config.getThreadName(), config.getThreadPriority());
            thread.start();
        }
        return thread;
    }

}

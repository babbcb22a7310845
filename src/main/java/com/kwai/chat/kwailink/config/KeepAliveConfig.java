package com.kwai.chat.kwailink.config;

import android.os.SystemClock;

/**
 * The keepalive interval in force: the default until a Basic.KeepAlive response names another, and
 * when the last keepalive went out.
 */
public final class KeepAliveConfig {
    public static final long DEFAULT_INTERVAL = 270 * 1000L;

    private static final KeepAliveConfig INSTANCE = new KeepAliveConfig();

    private volatile long interval = DEFAULT_INTERVAL;
    private volatile long lastSentTime;

    public static KeepAliveConfig getInstance() {
        return INSTANCE;
    }

    private KeepAliveConfig() {
    }

    public long getInterval() {
        return interval;
    }

    /** A non-positive interval keeps the current one. */
    public void setInterval(long interval) {
        if (interval > 0) {
            this.interval = interval;
        }
    }

    public void onKeepAliveSent() {
        lastSentTime = SystemClock.elapsedRealtime();
    }
}

/*
 * Holds keep-alive settings: whether background keep-alive and power-save heartbeats are on, how
 * long the app may stay in background before keep-alive acts, and the heartbeat interval. Both
 * timeout setters reject values under their minimum and keep the current value. The setters return
 * this for chaining.
 */
package com.kwai.chat.kwailink.base;

public final class KeepAliveConfig {
    /**
     * 是否开启保活策略
     */
    private boolean keepAliveEnabled = false;
    private int backgroundTimeout = 3 * 60 * 1000; // 如果进入后台的时长超过该值做保活处理

    /**
     * 是否开启省电策略
     */
    private boolean powerSaveEnabled = false;
    private int heartbeatTimeout = 60 * 1000; // 心跳间隔

    public KeepAliveConfig(boolean keepAliveEnabled) {
        this(keepAliveEnabled, 3 * 60 * 1000, false, 60 * 1000); // 默认3分钟
    }

    public KeepAliveConfig(boolean keepAliveEnabled, int backgroundTimeout, boolean powerSaveEnabled, int heartbeatTimeout) {
        this.keepAliveEnabled = keepAliveEnabled;
        // The constructor goes through the setters, so a too-small value keeps the field default:
        // new KeepAliveConfig(true, 30000, false, 5000) ends with 180000 and 60000 ms.
        setBackgroundTimeout(backgroundTimeout);

        this.powerSaveEnabled = powerSaveEnabled;
        setHeartbeatTimeout(heartbeatTimeout);
    }

    public boolean isKeepAliveEnabled() {
        return keepAliveEnabled;
    }

    public int getBackgroundTimeout() {
        return backgroundTimeout;
    }

    /**
     * 最小值为60s
     *
     * @param backgroundTimeout 毫秒
     */
    public KeepAliveConfig setBackgroundTimeout(int backgroundTimeout) {
        if (backgroundTimeout >= 60 * 1000) {
            this.backgroundTimeout = backgroundTimeout;
        }
        return this;
    }

    public boolean isPowerSaveEnabled() {
        return powerSaveEnabled;
    }

    public KeepAliveConfig setPowerSaveEnabled(boolean powerSaveEnabled) {
        this.powerSaveEnabled = powerSaveEnabled;
        return this;
    }

    public int getHeartbeatTimeout() {
        return heartbeatTimeout;
    }

    /**
     * 最小值为10s
     *
     * @param heartbeatTimeout 毫秒
     */
    public KeepAliveConfig setHeartbeatTimeout(int heartbeatTimeout) {
        if (heartbeatTimeout >= 10 * 1000) {
            this.heartbeatTimeout = heartbeatTimeout;
        }
        return this;
    }
}

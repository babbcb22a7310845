package com.kwai.chat.sdk.logreport.config;

/**
 * The log report's upload speed limit for one device.
 */
public class SpeedLimitConfig {
    private final String deviceId;
    private final int limit;

    public SpeedLimitConfig(String deviceId, int limit) {
        this.deviceId = deviceId;
        this.limit = limit;
    }
}

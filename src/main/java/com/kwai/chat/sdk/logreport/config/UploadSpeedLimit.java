package com.kwai.chat.sdk.logreport.config;

/**
 * Upload speed limits for the log report, in KB/s.
 */
public final class UploadSpeedLimit {
    public static final int LIMIT_NORMAL_S = 100;

    private UploadSpeedLimit() {
    }
}

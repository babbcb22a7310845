/*
 * One process-wide instance holds the speed limit. The field is volatile, so a limit set on one
 * thread is seen by other threads.
 */
package com.kwai.chat.sdk.logreport.config;

/**
 * Holds the log report's settings.
 */
public final class LogReportConfigListManager {
    private static final LogReportConfigListManager INSTANCE = new LogReportConfigListManager();

    private volatile SpeedLimitConfig speedLimit;

    public static LogReportConfigListManager getInstance() {
        return INSTANCE;
    }

    private LogReportConfigListManager() {
    }

    public void setSpeedLimit(SpeedLimitConfig speedLimit) {
        this.speedLimit = speedLimit;
    }
}

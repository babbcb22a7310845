/*
 * Returns the JVM's current default TimeZone, read fresh on every call.
 */
package com.kwai.common.lang.time;

import java.util.TimeZone;

/**
 * Time zone helpers.
 */
public final class TimeZoneUtils {
    private TimeZoneUtils() {}

    public static TimeZone getDefaultTimeZone() {
        return TimeZone.getDefault();
    }
}

/*
 * Parses a long leniently and returns the default for null or unparsable text.
 */
package com.kwai.chat.components.utils;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static long parseLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Trims first, so " 42 " gives 42, while "4.2" or a value beyond the long range gives
            // the default.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

package com.kwai.chat.components.utils;

public final class StringFormatter {
    private StringFormatter() {
    }

    /** The value for a log line: "null" for null, else the value. */
    public static String format(Object value) {
        return String.valueOf(value);
    }
}

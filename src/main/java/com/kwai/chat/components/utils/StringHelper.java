/*
 * Turns a null string into "" and returns any other string unchanged.
 */
package com.kwai.chat.components.utils;

public final class StringHelper {
    private StringHelper() {
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}

/*
 * Null and zero-length strings both count as empty; whitespace does not.
 */
package com.kwai.chat.kwailink.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

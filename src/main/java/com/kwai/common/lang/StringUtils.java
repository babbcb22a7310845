/*
 * Null-tolerant string checks. Null counts as empty, and a comparison treats null as unequal to
 * any non-null value.
 */
package com.kwai.common.lang;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // The same reference, including two nulls, is equal.
        if (a == b) {
            return true;
        }
        // The length check rejects most mismatches before any toString call. Equality is by
        // characters, so a StringBuilder "ab" equals the String "ab".
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    /** Replaces every occurrence of target; null text stays null. */
    public static String replace(String text, String target, String replacement) {
        // An empty target would make String.replace insert the replacement between every
        // character, so text comes back unchanged instead.
        if (isEmpty(text) || isEmpty(target) || replacement == null) {
            return text;
        }
        return text.replace(target, replacement);
    }
}

// Stand-in for the Azeroth SDK's TextUtils (string helpers its callers use).
package com.kwai.middleware.azeroth.utils;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public static String toStringOrEmpty(Object o) {
        return o == null ? "" : o.toString();
    }

    /** The first maxLength characters of s. */
    public static String take(String s, int maxLength) {
        return s == null || s.length() <= maxLength ? s : s.substring(0, maxLength);
    }
}

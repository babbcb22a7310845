// Stand-in for the Azeroth SDK's Utils (argument checks of its event builders).
package com.kwai.middleware.azeroth.utils;

public final class Utils {
    private Utils() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static String checkNotNullOrEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("empty value");
        }
        return value;
    }

    public static byte[] checkNotNullOrEmpty(byte[] value) {
        if (value == null || value.length == 0) {
            throw new IllegalArgumentException("empty value");
        }
        return value;
    }

    public static void checkAllNotNullOrEmpty(String... values) {
        for (String value : values) {
            checkNotNullOrEmpty(value);
        }
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNullOrEmpty(T value, String message) {
        if (value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}

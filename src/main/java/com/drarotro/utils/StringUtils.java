package com.drarotro.utils;

import android.content.Context;
import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** A nickname is 1 to 20 characters. */
    public static boolean isValidNickname(String nickname) {
        return !TextUtils.isEmpty(nickname) && nickname.length() <= 20;
    }

    /** A signature may be empty and has at most 50 characters. */
    public static boolean isValidSignature(String signature) {
        return signature == null || signature.length() <= 50;
    }

    /** Counts above 99 show as "99+". */
    public static String formatCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is above "1.9"); a missing part
     * counts as 0. Returns a negative number, 0 or a positive number.
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1 == null ? new String[0] : version1.split("\\.");
        String[] b = version2 == null ? new String[0] : version2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

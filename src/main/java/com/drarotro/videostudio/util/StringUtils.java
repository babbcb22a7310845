package com.drarotro.videostudio.util;

import android.text.TextUtils;

/** Empty checks and rounding used by the speed editor. */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static double round(double value, int scale) {
        return StringUtil2.round(value, scale);
    }

    public static double roundTo(double value, int scale) {
        return StringUtil2.round(value, scale);
    }
}

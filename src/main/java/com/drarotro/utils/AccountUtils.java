/*
 * Null-safe string helpers: isEmpty treats null and "" alike, and toText turns null into "".
 */
package com.drarotro.utils;

import android.text.TextUtils;

public class AccountUtils {

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}

/*
 * Stores and reads string sets in one private SharedPreferences file that both methods share.
 * putStringSet2 commits with apply(), which writes to disk asynchronously, while getStringSet2
 * sees the new value in memory at once.
 */
package com.kwai.logger.utils;

import android.content.Context;

import java.util.Set;

public class SharedPrefsUtils {
    public static void putStringSet2(Context context, String key, Set<String> value) {
        context.getSharedPreferences("kwai_logger_sp", Context.MODE_PRIVATE)
                .edit()
                .putStringSet(key, value)
                .apply();
    }

    public static Set<String> getStringSet2(Context context, String key, Set<String> defValue) {
        return context.getSharedPreferences("kwai_logger_sp", Context.MODE_PRIVATE)
                .getStringSet(key, defValue);
    }
}

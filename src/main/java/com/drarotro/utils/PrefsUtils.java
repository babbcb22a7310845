/*
 * Stores and reads single preference values in one private SharedPreferences file. Each method
 * chooses the typed put or get call from the runtime class of the value or default. Only String,
 * Integer, Boolean, Float and Long are handled.
 */
package com.drarotro.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    public static void putValue(Context context, String param, Object value) {
        // A null value throws here, because its class is needed to pick the editor call.
        String type = value.getClass().getSimpleName();
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if ("String".equals(type)) {
            editor.putString(param, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(param, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(param, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(param, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(param, (Long) value);
        }
        // Runs even when no type matched, committing an empty edit; commit writes synchronously on
        // the calling thread.
        editor.commit();
    }


    /**
     * The default decides the read type: a default of 0L has the simple name "Long" and leads to a
     * getLong call. A null default throws, and a default of any other type returns null.
     */
    public static Object getValue(Context context, String param, Object defaultValue) {
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return prefs.getString(param, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return prefs.getInt(param, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return prefs.getBoolean(param, (Boolean) defaultValue);
        } else if ("Float".equals(type)) {
            return prefs.getFloat(param, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return prefs.getLong(param, (Long) defaultValue);
        }
        return null;
    }
}

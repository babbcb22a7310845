/*
 * Reads and writes single app settings through PrefsUtils, each getter and setter pair sharing one
 * fixed key. The default handed to PrefsUtils.getValue both fills in a missing key and picks the
 * typed getter. So the value a setter writes must have the same boxed type as its getter's
 * default, or the preferences lookup throws on the type mismatch.
 */
package com.drarotro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class AppPrefs {
    private static SharedPreferences prefs = null;
    static final Gson gson = new Gson();


    /**
     * Returns 0L when no download id has been stored; because the default is a Long, PrefsUtils
     * calls getLong.
     */
    public static Long getDownloadId(Context context) {
        return (Long) PrefsUtils.getValue(context, "download_id", 0L);
    }

    public static void setAutoPlay4g(Context context, boolean autoPlay) {
        PrefsUtils.putValue(context, "auto_play_4g", autoPlay);
    }

    public static boolean isAutoPlay4g(Context context) {
        // Defaults to true, so the setting reads as enabled until setAutoPlay4g(false) has been
        // stored.
        return (boolean) PrefsUtils.getValue(context, "auto_play_4g", true);
    }


    public static void setAutoSaveDraft(Context context, boolean autoSave) {
        PrefsUtils.putValue(context, "auto_save_draft", autoSave);
    }

    public static boolean isAutoSaveDraft(Context context) {
        return (boolean) PrefsUtils.getValue(context, "auto_save_draft", true);
    }


    public static void setWatermarkEnabled(Context context, boolean enabled) {
        PrefsUtils.putValue(context, "is_watermark", enabled);
    }

    public static int getMaterialSuitGuideTimes(Context context) {
        // With an Integer default PrefsUtils returns an Integer. It returns null only for default
        // types it does not handle, and this method maps null to 0.
        Object value = PrefsUtils.getValue(context, "material_suit_editor_guide_times", 0);
        if (value == null) {
            return 0;
        }
        return (int) value;
    }

    public static void setMaterialSuitGuideTimes(Context context, int times) {
        PrefsUtils.putValue(context, "material_suit_editor_guide_times", times);
    }

    /**
     * 导出时上次是否崩溃
     */
    public static boolean isExportCrashFlag(Context context) {
        // Defaults to false, so the flag reads true only after setExportCrashFlag(true) has been
        // committed.
        return (boolean) PrefsUtils.getValue(context, "export_crash_flag", false);
    }

    /**
     * 设置导出崩溃标志
     */
    public static void setExportCrashFlag(Context context, boolean flag) {
        PrefsUtils.putValue(context, "export_crash_flag", flag);
    }
}

/*
 * Stores the app's current and previous version code and version name in a private
 * SharedPreferences file, opened lazily through the global context on first use. Every setter
 * writes with apply, so later reads in this process see the new value at once while the disk write
 * happens in the background. The name setters skip null or empty names and leave the stored value
 * untouched.
 */
package com.kwai.modules.middleware.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.modules.AppGlobals;

public class VersionConfig {
    private static SharedPreferences prefs;

    /**
     * Caches the preferences in a static field. The context is fetched on every call but used only
     * the first time.
     */
    private static SharedPreferences getPrefs() {
        Context context = AppGlobals.getGlobalContext();
        if (prefs == null) {
            prefs = context.getSharedPreferences("base_common_config", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private static final String APP_VERSION_CODE = "app_version_code";
    private static final String LAST_APP_VERSION_CODE = "last_app_version_code";
    private static final String APP_VERSION_NAME = "app_version_name";
    private static final String LAST_APP_VERSION_NAME = "last_app_version_name";

    public static void setAppVersionCode(int versionCode) {
        getPrefs().edit().putInt(APP_VERSION_CODE, versionCode).apply();
    }

    public static void setLastAppVersionCode(int versionCode) {
        getPrefs().edit().putInt(LAST_APP_VERSION_CODE, versionCode).apply();
    }

    /**
     * Returns the caller's default when no code has been stored yet.
     */
    public static int getAppVersionCode(int defaultVersionCode) {
        return getPrefs().getInt(APP_VERSION_CODE, defaultVersionCode);
    }

    public static void setAppVersionName(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        getPrefs().edit().putString(APP_VERSION_NAME, versionName).apply();
    }

    public static void setLastAppVersionName(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        getPrefs().edit().putString(LAST_APP_VERSION_NAME, versionName).apply();
    }

    public static String getAppVersionName() {
        return getPrefs().getString(APP_VERSION_NAME, "");
    }
}

/*
 * Stores developer toggles for the React Native layer in a private SharedPreferences file, opened
 * lazily through KrnManager on first access. Each getter reads one key with a fixed default, and
 * each setter writes it with apply(). The new value is visible to later reads at once while the
 * disk write happens in the background. Enum choices are stored as ordinals and turned back into
 * constants by indexing values().
 */
package com.kuaishou.krn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.env.KrnDevEnv;
import com.kuaishou.krn.jsexecutor.JsExecutorType;

/**
 * RN的开发控制类，主要是用于普通开发者模式的开发
 */
public class DevSettings {

    public static DevSettings getInstance() {
        // The holder class is initialized on the first call, which gives one lazily created
        // instance without locking.
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final DevSettings instance = new DevSettings();
    }

    private SharedPreferences prefs;

    private DevSettings() {
    }

    /**
     * Opened on first use rather than at construction, so getInstance itself never touches
     * KrnManager.
     */
    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = KrnManager.get().getSharedPreferences("react_native_debug.xml", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean isDevelopmentMode() {
        // Release mode forces false regardless of the stored flag, while setDevelopmentMode still
        // writes the value.
        if (KrnManager.get().isReleaseMode()) {
            return false;
        }
        return getPrefs().getBoolean("enable_rn_development_mode", false);
    }

    public void setDevelopmentMode(boolean newValue) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("enable_rn_development_mode", newValue);
        // apply() commits to memory immediately and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }

    public boolean isDebugInfoWindow() {
        return getPrefs().getBoolean("enable_rn_debug_info_window", false);
    }

    public void setDebugInfoWindow(boolean newValue) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("enable_rn_debug_info_window", newValue);
        editor.apply();
    }

    public boolean isDebugWaterMark() {
        // Unlike the other flags, the watermark defaults to on when never set.
        return getPrefs().getBoolean("enable_rn_debug_water_mark", true);
    }

    public void setDebugWaterMark(boolean newValue) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("enable_rn_debug_water_mark", newValue);
        editor.apply();
    }

    public boolean isTestApiService() {
        return getPrefs().getBoolean("enable_rn_test_api_service", false);
    }

    public void setTestApiService(boolean newValue) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("enable_rn_test_api_service", newValue);
        editor.apply();
    }

    public boolean isForceHttp() {
        return getPrefs().getBoolean("enable_rn_force_http", false);
    }

    public void setForceHttp(boolean newValue) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("enable_rn_force_http", newValue);
        editor.apply();
    }

    public boolean isLogExceptionUploadInDevelop() {
        return getPrefs().getBoolean("enable_log_exception_upload_in_develop", false);
    }

    public void setLogExceptionUploadInDevelop(boolean newValue) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("enable_log_exception_upload_in_develop", newValue);
        editor.apply();
    }

    public boolean isKrnProfile() {
        return getPrefs().getBoolean("enable_krn_profile", false);
    }

    public void setKrnProfile(boolean newValue) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("enable_krn_profile", newValue);
        editor.apply();
    }

    /**
     * The four mock switches default to off; each setter chains edit, put and apply in one
     * expression.
     */
    public boolean isBundleLoadFailMock() {
        return getPrefs().getBoolean("enable_rn_bundle_load_fail_mock", false);
    }

    public void setBundleLoadFailMock(boolean newValue) {
        getPrefs().edit().putBoolean("enable_rn_bundle_load_fail_mock", newValue).apply();
    }

    public boolean isBundleJavaCrashMock() {
        return getPrefs().getBoolean("enable_rn_bundle_java_crash_mock", false);
    }

    public void setBundleJavaCrashMock(boolean newValue) {
        getPrefs().edit().putBoolean("enable_rn_bundle_java_crash_mock", newValue).apply();
    }

    public boolean isBundleNativeCrashMock() {
        return getPrefs().getBoolean("enable_rn_bundle_native_crash_mock", false);
    }

    public void setBundleNativeCrashMock(boolean newValue) {
        getPrefs().edit().putBoolean("enable_rn_bundle_native_crash_mock", newValue).apply();
    }

    public boolean isBundleAnrMock() {
        return getPrefs().getBoolean("enable_rn_bundle_anr_mock", false);
    }

    public void setBundleAnrMock(boolean newValue) {
        getPrefs().edit().putBoolean("enable_rn_bundle_anr_mock", newValue).apply();
    }

    public JsExecutorType getJsExecutorType() {
        // Defaults to UNKNOWN's ordinal. A stored value past the last constant would throw
        // ArrayIndexOutOfBoundsException, so constants must not be reordered or removed.
        int id = getPrefs().getInt("js_executor_type", JsExecutorType.UNKNOWN.ordinal());
        return JsExecutorType.values()[id];
    }

    public void setJsExecutorType(JsExecutorType type) {
        // Example: HERMES is stored as 2 under the current declaration order. A null argument
        // throws NullPointerException at ordinal().
        getPrefs().edit().putInt("js_executor_type", type.ordinal()).apply();
    }

    public int getPreloadJsExecutorMode() {
        // Returns the raw stored integer, with 0 as the default; no range check is done here.
        return getPrefs().getInt("preload_js_executor_mode", 0);
    }

    public void setPreloadJsExecutorMode(int newMode) {
        getPrefs().edit().putInt("preload_js_executor_mode", newMode).apply();
    }

    public KrnDevEnv getDevRnEnv() {
        // Uses the same ordinal scheme as the executor type, defaulting to the online environment.
        int id = getPrefs().getInt("key_dev_rn_env", KrnDevEnv.online.ordinal());
        return KrnDevEnv.values()[id];
    }

    public void setDevRnEnv(KrnDevEnv type) {
        // Paired with getDevRnEnv, which reads the ordinal back through KrnDevEnv.values().
        getPrefs().edit().putInt("key_dev_rn_env", type.ordinal()).apply();
    }
}

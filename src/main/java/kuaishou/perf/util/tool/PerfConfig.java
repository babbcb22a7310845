/*
 * Reads monitor switches, ratios and thresholds from the "performance_pref" store, using a
 * built-in default when a key is absent. It also keeps a persisted install time. init must be
 * called before any other method, because every getter uses prefs.
 */
package kuaishou.perf.util.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.velbeno.utility.preference.PreferenceWrapper;

public class PerfConfig {
    private static PreferenceWrapper prefs;

    public static void init(Context context) {
        prefs = PreferenceWrapper.obtain(context, "performance_pref");
    }

    public static boolean isActivityLaunchMonitorAvailable() {
        return prefs.getBoolean("IS_ACTIVITY_LAUNCH_MONITOR_AVAILABLE", true);
    }

    /**
     * Most defaults are 0.001, a fraction of one in a thousand. Frame metrics use 0.0005, and
     * bitmap allocation uses 0.0001.
     */
    public static float getActivityLaunchMonitorRatio() {
        return prefs.getFloat("activityLaunchMonitorRatio", 0.001F);
    }

    public static float getBlockMonitorSwitchRatio() {
        return prefs.getFloat("blockMonitorSwitchRatio", 0.001F);
    }

    public static float getThreadCountMonitorSwitchRatio() {
        return prefs.getFloat("threadCountMonitorSwitchRatio", 0.001F);
    }

    public static float getJvmHeapMonitorSwitchRatio() {
        return prefs.getFloat("jvmHeapMonitorSwitchRatio", 0.001F);
    }

    public static float getFrameRateSwitchRatio() {
        return prefs.getFloat("frameRateSwitchRatio", 0.001F);
    }

    public static float getBatteryMonitorSwitchRatio() {
        return prefs.getFloat("batteryMonitorSwitchRatio", 0.001F);
    }

    public static float getPerfMonitorSwitchRatio() {
        return prefs.getFloat("perfMonitorSwitchRatio", 0.001F);
    }

    public static float getPageSpeedMonitorSwitchRatio() {
        return prefs.getFloat("pageSpeedMonitorSwitchRatio", 0.001F);
    }

    public static float getFrameMetricSwitchRatio() {
        return prefs.getFloat("frameMetricSwitchRatio", 0.0005F);
    }

    public static float getFdCountRatioThreshold() {
        return prefs.getFloat("fdCountRatioThreshold", 0.001F);
    }

    public static float getBitmapAllocateMonitorSwitchRatio() {
        return prefs.getFloat("bitmapAllocateMonitorSwitchRatio", 0.0001F);
    }

    // Falls back to the current time when nothing is stored, and writes the value back.
    public static long getAppInstallTime() {
        // A stored 0 is treated the same as a missing value.
        long time = prefs.getLong("appInstallTime", 0L);
        if (time == 0L) {
            time = System.currentTimeMillis();
        }
        // Writing on every call fixes the first-seen time. If the first call stores 1000, each
        // later call reads 1000 and rewrites it.
        setAppInstallTime(time);
        return time;
    }

    public static void setAppInstallTime(long time) {
        SharedPreferences.Editor editor = prefs.getEditor();
        editor.putLong("appInstallTime", time);
        // apply queues the write asynchronously instead of blocking the caller.
        editor.apply();
    }
}

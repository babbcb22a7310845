/*
 * Answers process and build questions for the utility library. The process name is looked up once
 * and cached in a static field, and the main-process check builds on it. The device and build
 * checks read UtilityConfig's context and debug flag on every call, so they follow later changes
 * to it.
 */
package com.velbeno.utility;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Process and device facts.
 */
public final class SystemUtil {
    private static String processName;

    private SystemUtil() {}

    public static String getProcessName(Context context) {
        if (processName == null) {
            // The platform's own answer comes first; the running-process scan for this pid is only
            // a fallback when it gives nothing and a context is at hand.
            processName = Application.getProcessName();
            if (isEmpty(processName) && context != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null && am.getRunningAppProcesses() != null) {
                    for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                        if (info.pid == Process.myPid()) {
                            processName = info.processName;
                        }
                    }
                }
            }
        }
        return processName;
    }

    /** The main process is the one named after the package. */
    public static boolean isInMainProcess(Context context) {
        String name = getProcessName(context);
        // An unknown name counts as main: for package "com.app", "com.app" is main, "com.app:push"
        // is not, and an empty name is.
        return isEmpty(name) || name.equals(context.getPackageName());
    }

    public static boolean is64BitProcess() {
        return Process.is64Bit();
    }

    public static boolean isLowMemoryDevice() {
        Context context = UtilityConfig.context;
        ActivityManager am = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // False before UtilityConfig.context is set.
        return am != null && am.isLowRamDevice();
    }

    /**
     * This and the four methods below all return the same flag, so they can never disagree.
     */
    public static boolean isDebug() {
        return UtilityConfig.isDebug;
    }

    public static boolean isDebugBuild() {
        return UtilityConfig.isDebug;
    }

    public static boolean isDebugMode() {
        return UtilityConfig.isDebug;
    }

    public static boolean isDebugEnabled() {
        return UtilityConfig.isDebug;
    }

    public static boolean isDevelopMode() {
        return UtilityConfig.isDebug;
    }

    /** Perf builds are debug builds made for performance runs; this app ships none apart. */
    public static boolean isPerfBuild() {
        return false;
    }

    /** Activity monitoring is on outside debug builds. */
    public static boolean isActivityMonitorEnabled() {
        // The inverse of isDebug: monitoring runs in release builds only.
        return !UtilityConfig.isDebug;
    }

    /** Low-memory devices are restricted: the heavier monitors stay off there. */
    public static boolean isRestrictedDevice() {
        return isLowMemoryDevice();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

// Stand-in for the Azeroth SDK's SystemUtils (process and package facts).
package com.kwai.middleware.azeroth.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Application.getProcessName() != null) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isInMainProcess(Context context) {
        return context != null && context.getPackageName().equals(getProcessName(context));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Application getApplication(Context context) {
        return (Application) context.getApplicationContext();
    }

    /** Whether the app's targetSdkVersion is at least api. */
    public static boolean targetApiAbove(Context context, int api) {
        return context.getApplicationInfo().targetSdkVersion >= api;
    }
}

/*
 * Builds strings that describe the device and app: app version, OS version, device model and the
 * current process name. OS version, model and process name are cached in static fields after the
 * first non-empty result; the app version is recomputed on every call.
 */
package com.kwai.logger.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class SystemInfoUtils {
    /**
     * Appends versionCode to versionName unless the name already ends with "." plus the code.
     * "1.2.3" with code 45 gives "1.2.345", while "1.2.45" with 45 stays "1.2.45". If the package
     * lookup fails, name "" and code 0 give "0".
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            }
        } catch (Throwable ignored) {
            Log.e("@", "fail to version", ignored);
        }
        boolean versionNameContainsVersionCode =
                !TextUtils.isEmpty(versionName) && versionName.endsWith("." + versionCode);
        if (versionNameContainsVersionCode) {
            return versionName;
        }
        return versionName + versionCode;
    }


    private static String osVersion;

    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = "Android_" + Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    private static String deviceModel;

    public static String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            // Manufacturer followed by the model in parentheses, for example "Maker(X1)".
            deviceModel = Build.MANUFACTURER + "(" + Build.MODEL + ")";
        }
        return deviceModel;
    }


    private static String cachedIdentifier;


    private static String processName;

    /**
     * Finds this process by matching its pid among the running app processes. Only a found name is
     * cached. When the service, the list or a match is missing, or an exception occurs, "" is
     * returned and nothing is cached, so later calls try again.
     */
    public static String getProcessName(Context ctx) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return "";
            }
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
            if (runningAppProcessInfoList == null) {
                return "";
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}

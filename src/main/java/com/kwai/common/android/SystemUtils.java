/*
 * Reads device and app facts from Build, the package manager, the telephony and activity services
 * and /proc, and keeps several of them in static fields after the first lookup. When a read
 * throws, the Build wrappers fall back along a chain: getReleaseVersion to getSdkVersionName to
 * getSdkInt, which ends at 0.
 */
package com.kwai.common.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.kwai.common.io.CloseUtils;

import java.io.FileInputStream;

public class SystemUtils {
    private static String deviceId = null;
    private static String processName = null;
    private static String sdkCache = null;
    private static String versionName = null;
    private static int versionCode = 0;

    public enum InstallOption {
        AUTO,
        EXTERNAL,
        INTERNAL,
        ERROR;
    }

    public static String getSdkVersionName() {
        try {
            return Build.VERSION.SDK;
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(getSdkInt());
        }
    }

    public static String getReleaseVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
            return getSdkVersionName();
        }
    }

    public static int getSdkInt() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 0 marks an empty cache, so an app whose versionCode is 0, or any failed lookup, is queried
     * again on every call.
     */
    public static int getVersionCode(Context context) {
        int cachedCode = versionCode;
        if (cachedCode != 0) {
            return cachedCode;
        }
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A null id is not cached and is looked up again on the next call. An exception, for example
     * from a missing phone-state permission, returns "" without caching.
     */
    public static String getDeviceId2(Context context) {
        try {
            if (deviceId == null) {
                deviceId = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
            }
            return deviceId;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike getVersionCode, a failed lookup here caches "" and is not retried.
     */
    public static String getVersionName(Context context) {
        if (versionName == null) {
            PackageInfo info = getPackageInfo2(context, context.getPackageName(), 0);
            if (info != null) {
                versionName = info.versionName;
            } else {
                versionName = "";
            }
        }
        return versionName;
    }

    /**
     * Returns null when the package is absent or the package manager throws a RuntimeException.
     */
    public static PackageInfo getPackageInfo2(Context context, String packageName, int flag) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(packageName, flag);
            return info;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            e.printStackTrace();
            return info;
        }
    }

    public static String getManufacturer() {
        return TextUtils.isEmpty(Build.MANUFACTURER) ? "" : Build.MANUFACTURER;
    }

    public static String getModel() {
        return TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL;
    }

    @Deprecated
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        // Matches the running-process list against this process's pid and returns "" when no entry
        // matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    public static String getMetaData(Context context, String key) {
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
            // The result is "" when the app has no meta-data, and null when the key is absent or
            // the package lookup fails.
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (data == null) {
                return "";
            }
            return data.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * /proc/self/cmdline holds the process's argument strings separated by NUL bytes, so reading
     * stops at the first NUL or at end of file and yields the first argument, keeping at most 256
     * bytes. Only a non-empty name is cached; failures and empty reads return null.
     */
    public static String getCmdlineProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buf = new byte[256];
            int len = 0;
            while (true) {
                int read = in.read();
                if (read <= 0 || len >= 256) {
                    break;
                }
                buf[len] = (byte) read;
                len++;
            }
            if (len > 0) {
                String name = new String(buf, 0, len, "UTF-8");
                processName = name;
                CloseUtils.close(in);
                return name;
            }
            CloseUtils.close(in);
            return null;
        } catch (Throwable th) {
            CloseUtils.close(in);
            return null;
        }
    }
}

/*
 * Reads the active network from ConnectivityManager to report its type, whether it is Wi-Fi and
 * whether it is available. Each method falls back to -1 or false when the service or the active
 * network is missing.
 */
package com.kwai.logger.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关的工具类
 */
public class NetworkUtils {
    /**
     * Returns a ConnectivityManager TYPE_* constant such as TYPE_WIFI or TYPE_MOBILE. It returns
     * -1 when there is no service, no active network, or an exception is thrown.
     */
    public static int getNetworkType(Context context) {
        int netType = -1;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return netType;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return netType;
            } else {
                netType = networkInfo.getType();
            }
        } catch (Exception e) {
        }
        return netType;
    }

    /**
     * 是否是wifi
     */
    public static boolean isWifi(Context context) {
        boolean isWifi = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return isWifi;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return isWifi;
            } else {
                isWifi = (ConnectivityManager.TYPE_WIFI == networkInfo.getType());
            }
        } catch (Exception e) {
        } finally {
            // The return in finally decides the result, so any exception leaves false.
            return isWifi;
        }
    }

    /**
     * Only the service lookup is inside the try here. The result is isAvailable() of the active
     * network, or false when there is none.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        ConnectivityManager connectivityManager;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return isAvailable;
            }
        } catch (Exception e) {
            return isAvailable;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            isAvailable = networkInfo.isAvailable();
        }
        return isAvailable;
    }
}

package com.velbeno.utility;

import android.content.Context;

/**
 * Network state as the request parameters name it.
 */
public final class NetworkUtils {
    private NetworkUtils() {}

    /**
     * "wifi", the mobile generation ("2g" ... "5g", "Notfound" for an unknown one), or "none" without a connection.
     */
    public static String getNetworkType(Context context) {
        if (!com.kwai.common.android.NetworkUtils.isNetworkConnected(context)) {
            return "none";
        }
        if (com.kwai.common.android.NetworkUtils.isWifiConnected(context)) {
            return "wifi";
        }
        return com.kwai.common.android.NetworkUtils.getNetworkGeneration(context);
    }
}

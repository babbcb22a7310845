/*
 * Answers questions about the device's active network by asking ConnectivityManager again on each
 * call, and asks WifiManager for Wi-Fi details. Every top-level method goes through activeInfo,
 * which turns a missing context, a missing service or a runtime failure into null. Each method
 * then maps that null to its own no-network answer: false, -1, "" or "none". Nothing is cached, so
 * two calls can see different networks if the network changes between them.
 */
package com.kwai.chat.kwailink.os.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;

/**
 * The active network as the link reports and keys it: available or not, its type (the
 * ConnectivityManager type, -1 with none) and subtype name, and the access point name.
 */
public final class NetworkState {
    private NetworkState() {
    }

    private static NetworkInfo activeInfo() {
        Context context = KwaiLinkGlobal.getContext();
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        // Only the type is checked, not whether the network is connected.
        NetworkInfo info = activeInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getNetworkType() {
        NetworkInfo info = activeInfo();
        return info == null ? -1 : info.getType();
    }

    /**
     * Gives the same answer as getNetworkType under another name.
     */
    public static int getNetType() {
        return getNetworkType();
    }

    public static String getNetworkSubtype() {
        NetworkInfo info = activeInfo();
        // A null subtype name becomes "" so callers can concatenate the result without a null
        // check.
        return info == null || info.getSubtypeName() == null ? "" : info.getSubtypeName();
    }

    /**
     * Gives the same answer as getNetworkSubtype under another name.
     */
    public static String getNetSubType() {
        return getNetworkSubtype();
    }

    /** Type name and subtype, e.g. "WIFI" or "MOBILE/LTE"; empty with no network. */
    public static String getNetworkDetail() {
        NetworkInfo info = activeInfo();
        if (info == null) {
            return "";
        }
        String sub = info.getSubtypeName();
        return sub == null || sub.isEmpty() ? info.getTypeName() : info.getTypeName() + "/" + sub;
    }

    public static String getAccessPointName() {
        NetworkInfo info = activeInfo();
        // A network that exists but is not connected counts as none. isWifi and getNetworkType
        // look only at the type.
        if (info == null || !info.isConnected()) {
            return AccessPoint.NONE.getName();
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return AccessPoint.WIFI.getName();
            case ConnectivityManager.TYPE_MOBILE:
                return AccessPoint.MOBILE.getName();
            case ConnectivityManager.TYPE_ETHERNET:
                return AccessPoint.ETHERNET.getName();
            default:
                return AccessPoint.OTHER.getName();
        }
    }

    /** Details of the Wi-Fi network, to tell one Wi-Fi from another. */
    public static final class NetworkDetail {
        private NetworkDetail() {
        }

        public static String getWifiInfo() {
            WifiInfo info = wifiInfo();
            // This is the WifiInfo's own toString text.
            return info == null ? "" : String.valueOf(info);
        }

        /** The Wi-Fi's SSID and BSSID, or the network detail off Wi-Fi. */
        public static String getNetworkKey() {
            // WifiManager is asked only when the active type is Wi-Fi. If it yields null, the key
            // falls back to the type and subtype text.
            WifiInfo info = isWifi() ? wifiInfo() : null;
            return info == null ? getNetworkDetail() : info.getSSID() + "/" + info.getBSSID();
        }

        private static WifiInfo wifiInfo() {
            Context context = KwaiLinkGlobal.getContext();
            if (context == null) {
                return null;
            }
            try {
                // The manager is taken from the application context.
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                return wm == null ? null : wm.getConnectionInfo();
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}

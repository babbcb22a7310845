/*
 * Answers connectivity questions from Android system services: whether any network or Wi-Fi is
 * connected, the cellular generation as a label, the Wi-Fi SSID and the SIM operator name. Each
 * method fetches its service from the given context on every call. Failures inside the try/catch
 * blocks are printed and turned into "not connected" or "no info" instead of being thrown.
 */
package com.kwai.common.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 网络工具类
 */
public class NetworkUtils {

    /**
     * 判断网络是否布置好
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo;
        try {
            // An exception here leaves activeNetworkInfo null, so the method reports false instead
            // of passing the error on.
            activeNetworkInfo = connectManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activeNetworkInfo = null;
        }
        // An active network alone is not enough; it must also be in the connected state.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * 判断wifi是否布置好
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager there is nothing to query, so Wi-Fi is reported as not
        // connected.
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork =
                null;

        try {
            // This asks about the Wi-Fi network in particular, so it can be connected even when
            // another network is the active one.
            activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkGeneration(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The raw type code is sorted into a generation label; for example NETWORK_TYPE_LTE gives
        // "4g" and NETWORK_TYPE_HSPA gives "3g".
        int networkType = mTelephonyManager.getNetworkType();
        String netType;
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                netType = "2g";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                netType = "3g";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                netType = "4g";
                break;
            // Raw type code 20 is matched by its number and reported as "5g".
            case 20:
                netType = "5g";
                break;
            default:
                // Any other code, including types not listed above, ends up as "Notfound".
                netType = "Notfound";
        }
        return netType;
    }

    public static String getWifiSsid(Context context) {
        WifiInfo wifiInfo = getWifiInfo(context);
        if (wifiInfo != null) {
            // When the WifiInfo lookup failed this is skipped, and the method returns null instead
            // of an SSID.
            return wifiInfo.getSSID();
        }
        return null;
    }

    private static WifiInfo getWifiInfo(Context context) {
        WifiManager mWifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        try {
            // Any Throwable is caught, so a failing getConnectionInfo gives null rather than
            // crashing the caller.
            wifiInfo = mWifiManager.getConnectionInfo();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return wifiInfo;
    }

    /**
     * 获取运营商名称
     */
    public static String getOperatorName(Context context) {
        String providersName;
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator 返回 MCC + MNC。若失败，返回空字符串
        String mSimOperator = telephonyManager.getSimOperator();
        String simOperatorName = telephonyManager.getSimOperatorName();
        // A non-empty operator name from the SIM is returned as is; the MCC+MNC table below is
        // only a fallback.
        if (!TextUtils.isEmpty(simOperatorName)) {
            return simOperatorName;
        } else if (mSimOperator != null) {
            // Known MCC+MNC codes map to fixed operator names; for example "46001" and "46009"
            // give the same name.
            if (mSimOperator.equals("46000") || mSimOperator.equals("46002")
                    || mSimOperator.equals("46007")) {
                providersName = "中国移动";// 中国移动
            } else if (mSimOperator.equals("46001") || mSimOperator.equals("46009")) {
                providersName = "中国联通";// 中国联通
            } else if (mSimOperator.equals("46003")) {
                providersName = "中国电信";// 中国电信
            } else {
                // 未知的运营商代码原样返回
                providersName = mSimOperator;
            }
        } else {
            // This is reached only when getSimOperator returned null, so "unknown" means no code
            // at all, while a code that is not in the table is returned unchanged.
            providersName = "unknown";
        }
        return providersName;
    }
}

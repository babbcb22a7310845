/*
 * Reads package, network, device, screen and locale facts, each method on its own with no shared
 * state. Most return "", 0 or "none" instead of null when a context, service or value is missing.
 * getCountryInfo chains SIM, network and locale country codes and turns the result into a phone
 * dialing code with libphonenumber.
 */
package com.drarotro.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.drarotro.bean.CountryBean;
import com.drarotro.utils.context.AppContext;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.Locale;

/**
 * Device and app facts sent with every request. Where a context is passed as null the
 * application context is used.
 */
public class DeviceUtils {

    /**
     * AppContext.get() may itself return null, hence the c == null checks that follow in the
     * callers.
     */
    private static Context orApp(Context context) {
        return context != null ? context : AppContext.get();
    }

    /**
     * Looks up this app's own package with no flags; a missing context or unknown package gives
     * null, which getVersionName and getVersionCode turn into "" and 0.
     */
    private static PackageInfo packageInfo() {
        Context context = AppContext.get();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType(Context context) {
        Context c = orApp(context);
        ConnectivityManager cm = c == null ? null : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Any missing link (context, service, active network) or a network that is not connected
        // counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Every connected type other than Wi-Fi, e.g. ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getDeviceId(Context context) {
        Context c = orApp(context);
        String id = c == null ? null : Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "", so callers can concatenate it without a null check.
        return id != null ? id : "";
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The language with its country, e.g. "zh-CN". */
    public static String getLanguageTag() {
        Locale locale = Locale.getDefault();
        // A locale with no country gives only the language, e.g. "en" rather than "en-".
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    public static int getScreenHeight() {
        Context c = AppContext.get();
        // Pixels from the application context's display metrics, or 0 when no context is
        // available.
        return c == null ? 0 : c.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        Context c = AppContext.get();
        return c == null ? 0 : c.getResources().getDisplayMetrics().widthPixels;
    }

    public static void copyText(Context context, String text) {
        Context c = orApp(context);
        ClipboardManager cm = c == null ? null : (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // "text" is only the clip's label; the copied content is the text argument.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * The phone's country: the SIM's or network's country, else the locale's; as the area-code list
     * gives it: e.g. "86", its display name and "CN".
     */
    public static CountryBean getCountryInfo(Context context) {
        Context ctx = orApp(context);
        String region = null;
        android.telephony.TelephonyManager tm =
                (android.telephony.TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // SIM country first, then the network's, then the default locale's; an empty result at any
        // step moves on to the next.
        if (tm != null) {
            region = tm.getSimCountryIso();
            if (region == null || region.isEmpty()) {
                region = tm.getNetworkCountryIso();
            }
        }
        if (region == null || region.isEmpty()) {
            region = Locale.getDefault().getCountry();
        }
        // Telephony gives lower-case ISO codes such as "cn", while PhoneNumberUtil and Locale
        // expect "CN".
        region = region.toUpperCase(Locale.US);
        // The dialing code, e.g. 86 for "CN"; a region libphonenumber does not know gives 0,
        // stored as "0".
        int code = PhoneNumberUtil.createInstance(ctx).getCountryCodeForRegion(region);
        // A Locale with only a country set, so getDisplayCountry names it in the default locale's
        // language.
        return new CountryBean(String.valueOf(code), new Locale("", region).getDisplayCountry(), region);
    }
}

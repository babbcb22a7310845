/*
 * Supplies the link's common parameters. App-level values are read from the signal SDK's client
 * app info on every call, so they follow later changes. Time zone, country, OS version, model and
 * manufacturer come from the device itself. The sub-business is always empty and the platform is a
 * fixed value.
 */
package com.kwai.chat.sdk;

import android.os.Build;

import com.kwai.chat.kwailink.data.ZtCommonInfo;
import com.kwai.chat.kwailink.os.network.NetworkState;
import com.kwai.chat.sdk.signal.IMClientAppInfo;
import com.kwai.chat.sdk.signal.KwaiSignalManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The link's common parameters, read when Basic.Register is built from the signal SDK's app and
 * user info.
 */
public class IMZtCommonInfo extends ZtCommonInfo {
    /**
     * Fetched anew on each call rather than cached.
     */
    private static IMClientAppInfo app() {
        return KwaiSignalManager.getInstance().getClientAppInfo();
    }

    @Override
    public String getSubBiz() {
        return "";
    }

    @Override
    public String getChannel() {
        return app().getAppReleaseChannel();
    }

    @Override
    public int getVersionCode() {
        return app().getAppVersionCode();
    }

    @Override
    public String getTimezone() {
        // An ID such as "Europe/Berlin" from the device's default zone.
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getDeviceId() {
        return app().getDeviceId();
    }

    @Override
    public String getPlatform() {
        return "ANDROID_PHONE";
    }

    @Override
    public String getProductName() {
        return app().getAppName();
    }

    @Override
    public String getNetworkType() {
        return NetworkState.getNetworkDetail();
    }

    @Override
    public String getLanguage() {
        // The language comes from the app info, unlike the country, which comes from the device
        // locale.
        return app().getLocale();
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getAppVersion() {
        return app().getAppVersionName();
    }

    @Override
    public long getUserId() {
        // Long.parseLong throws NumberFormatException for null too, so both a missing id and a
        // non-numeric id give 0.
        try {
            return Long.parseLong(KwaiSignalManager.getInstance().getClientUserInfo().getUserId());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public String getCountryCode() {
        // Locale.getCountry returns an empty string when the default locale has no country.
        return Locale.getDefault().getCountry();
    }
}

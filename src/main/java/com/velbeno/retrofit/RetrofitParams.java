package com.velbeno.retrofit;

import android.content.Context;

/**
 * The app's identity and session values that every @ApiPolicy request carries.
 */
public interface RetrofitParams {
    Context getContext();

    /** May be null: then requests go out as built. */
    RetrofitConfig.Handler getHandler();

    String getAppName();

    String getClientKey();

    String getVersionCode();

    String getVersion();

    String getChannel();

    String getManufacturer();

    String getDeviceModel();

    String getUserId();

    String getDeviceId();

    String getOsVersion();

    String getLanguage();

    String getCountryCode();

    String getNetworkType();

    String getLatitude();

    String getLongitude();

    String getUserAgent();

    String getApiToken();

    String getSecurityToken();

    String getPassToken();

    String getMcc();
}

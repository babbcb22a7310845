package com.kwai.chat.kwailink.data;

/**
 * The app-wide common parameters sent with Basic.Register (its zt_common_info); the app's
 * subclass (e.g. IMZtCommonInfo) supplies the values.
 */
public abstract class ZtCommonInfo {
    public abstract String getSubBiz();

    public abstract String getChannel();

    public abstract int getVersionCode();

    public abstract String getTimezone();

    public abstract String getDeviceId();

    public abstract String getPlatform();

    public abstract String getProductName();

    public abstract String getNetworkType();

    public abstract String getLanguage();

    public abstract String getOsVersion();

    public abstract String getDeviceModel();

    public abstract String getManufacturer();

    public abstract String getAppVersion();

    public abstract long getUserId();

    public abstract String getCountryCode();
}

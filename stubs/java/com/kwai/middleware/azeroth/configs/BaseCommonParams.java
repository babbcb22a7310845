// Stand-in for the Azeroth SDK's BaseCommonParams: the base of the app's common params, with the
// further facts the SDK may ask for.
package com.kwai.middleware.azeroth.configs;

import android.content.SharedPreferences;

public abstract class BaseCommonParams implements CommonParams {
    public abstract String getAppName();

    public abstract String getChannel();

    public abstract String getServiceId();

    public abstract String getServiceToken();

    public abstract String getPassSecurity();

    public abstract boolean isLogin();

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract boolean isPrivacyAgreed();

    public abstract SharedPreferences getSharedPreferences(String name, int mode);
}

package com.kuaishou.krn.config;

import android.app.Application;

/**
 * What KRN needs to know of the host app and its user; sent with the startup query.
 */
public interface AppInfo {
    Application getApplication();

    String getToken();

    String getDeviceId();

    String getAppName();

    String getChannel();

    String getUserId();

    boolean isDebug();

    String getLanguage();

    boolean isDarkMode();

    String getOaid();

    boolean isTestChannel();

    String getKpn();

    String getKpf();

    String getProductFlavor();

    String getAppVersion();

    String getEgid();
}

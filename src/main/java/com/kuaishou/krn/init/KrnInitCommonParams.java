/*
 * Wraps the host's AppInfo: every AppInfo method forwards to it unchanged, and the class adds one
 * Gson instance and access to the application's shared preferences. KrnInitParams builds it from
 * KrnHost.getAppInfo(), and values are asked of the host on each call instead of being cached
 * here.
 */
package com.kuaishou.krn.init;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.kuaishou.krn.config.AppInfo;

/**
 * The host's AppInfo as KRN reads it, with the shared Gson and preferences.
 */
public class KrnInitCommonParams implements AppInfo {
    private final AppInfo appInfo;
    /**
     * Created once per wrapper and handed out by getGson, so callers of the same wrapper share one
     * instance.
     */
    private final Gson gson = new Gson();

    public KrnInitCommonParams(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Test builds count as test mode: debug info is kept but the code runs as in release.
     */
    public boolean isTestMode() {
        // Gives the same value as isTestChannel.
        return appInfo.isTestChannel();
    }

    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Resolved through the host's application each time it is called, with the name and mode
        // passed through as given.
        return getApplication().getSharedPreferences(name, mode);
    }

    @Override
    public Application getApplication() {
        // Each override from here on only forwards to the wrapped host info.
        return appInfo.getApplication();
    }

    @Override
    public String getToken() {
        return appInfo.getToken();
    }

    @Override
    public String getDeviceId() {
        return appInfo.getDeviceId();
    }

    @Override
    public String getAppName() {
        return appInfo.getAppName();
    }

    @Override
    public String getChannel() {
        return appInfo.getChannel();
    }

    @Override
    public String getUserId() {
        return appInfo.getUserId();
    }

    @Override
    public boolean isDebug() {
        return appInfo.isDebug();
    }

    @Override
    public String getLanguage() {
        return appInfo.getLanguage();
    }

    @Override
    public boolean isDarkMode() {
        return appInfo.isDarkMode();
    }

    @Override
    public String getOaid() {
        return appInfo.getOaid();
    }

    @Override
    public boolean isTestChannel() {
        return appInfo.isTestChannel();
    }

    @Override
    public String getKpn() {
        return appInfo.getKpn();
    }

    @Override
    public String getKpf() {
        return appInfo.getKpf();
    }

    @Override
    public String getProductFlavor() {
        return appInfo.getProductFlavor();
    }

    @Override
    public String getAppVersion() {
        return appInfo.getAppVersion();
    }

    @Override
    public String getEgid() {
        return appInfo.getEgid();
    }
}

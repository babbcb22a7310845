/*
 * Fills in the AppInfo methods a host can leave alone, so a subclass supplies only the
 * application, device id, app name, channel, user id and debug flag. Several defaults lean on
 * other methods: the product name repeats getAppName and the flavour repeats getKpf, so overriding
 * either of those changes the derived value too.
 */
package com.kuaishou.krn.config;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * AppInfo with the values a host need not give: the product name and flavour, the app version
 * from the package, and empty ids.
 */
public abstract class BaseAppInfo implements AppInfo {

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public String getEgid() {
        return "";
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public boolean isTestChannel() {
        return false;
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getKpn() {
        return getAppName();
    }

    @Override
    public String getKpf() {
        return "ANDROID_PHONE";
    }

    @Override
    public String getProductFlavor() {
        return getKpf();
    }

    @Override
    public String getAppVersion() {
        try {
            // Looks up the host's own package, and flag 0 asks for no extra package details.
            PackageInfo info = getApplication().getPackageManager()
                    .getPackageInfo(getApplication().getPackageName(), 0);
            // A missing versionName gives an empty string, as does an unknown package below, so
            // this method never returns null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

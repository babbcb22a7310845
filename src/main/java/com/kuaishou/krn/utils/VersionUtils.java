package com.kuaishou.krn.utils;

import com.facebook.react.modules.systeminfo.ReactNativeVersion;

import java.util.Map;

/**
 * Versions that KRN reports: its own SDK version and the React Native version it runs on.
 */
public final class VersionUtils {
    /**
     * KRN's own SDK version, raised when its bridge or bundle format changes.
     */
    private static final int SDK_VERSION = 1;

    private VersionUtils() {
    }

    public static int getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * e.g. "0.63.4", from React Native's own version table.
     */
    public static String getRnVersion() {
        Map<String, Object> v = ReactNativeVersion.VERSION;
        String version = v.get("major") + "." + v.get("minor") + "." + v.get("patch");
        Object prerelease = v.get("prerelease");
        return prerelease == null ? version : version + "-" + prerelease;
    }
}

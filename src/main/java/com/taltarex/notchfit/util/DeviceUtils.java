package com.taltarex.notchfit.util;

import android.os.Build;

/**
 * Device facts for picking a vendor notch detector.
 */
public final class DeviceUtils {
    private DeviceUtils() {}

    /** The maker's name as the system reports it ("" when unknown). */
    public static String getVendor() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /** A system property read through android.os.SystemProperties; def when it can't be read. */
    public static String getSystemProperty(String key, String def) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }
}

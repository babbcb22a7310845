/*
 * Reads the device's ANDROID_ID setting and returns null for a null context or a runtime failure.
 */
package com.kwai.chat.components.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The device's ANDROID_ID, or null when it can't be read. */
    public static String getHardwareId(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Settings.Secure.getString itself returns null when the setting is absent.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

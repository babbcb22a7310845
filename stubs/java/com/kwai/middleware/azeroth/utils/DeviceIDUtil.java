// Stand-in for the Azeroth SDK's DeviceIDUtil: a device id made once per install ("ANDROID_"
// and 16 hex digits of the Android id, or of a random UUID) and kept in preferences.
package com.kwai.middleware.azeroth.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIDUtil {
    private static String sDeviceId;

    private DeviceIDUtil() {
    }

    public static synchronized String getDeviceId(Context context) {
        if (sDeviceId != null) {
            return sDeviceId;
        }
        SharedPreferences prefs = context.getSharedPreferences("azeroth_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (TextUtils.isEmpty(id)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            }
            id = "ANDROID_" + androidId;
            prefs.edit().putString("device_id", id).apply();
        }
        sDeviceId = id;
        return id;
    }
}

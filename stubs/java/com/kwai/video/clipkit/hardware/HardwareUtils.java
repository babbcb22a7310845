// A stand-in for ClipKit's hardware helpers: the board platform as the OS reports it.
package com.kwai.video.clipkit.hardware;

import android.os.Build;

public final class HardwareUtils {
    private HardwareUtils() {
    }

    public static String getBoardPlatform() {
        return Build.BOARD;
    }

    // --- AzerothConfigProvider sends the hardware params with every Azeroth request ---
    /** The device facts the SDK adds to Azeroth requests: board platform, model and OS level. */
    public static java.util.Map<String, String> getAzerothRequestParam() {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("boardPlatform", getBoardPlatform());
        params.put("model", Build.MODEL);
        params.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }
}

// A stand-in for ClipKit's hardware helpers: the board platform as the OS reports it.
package com.kwai.video.clipkit.hardware;

import android.os.Build;

public final class HardwareUtils {
    private HardwareUtils() {
    }

    public static String getBoardPlatform() {
        return Build.BOARD;
    }
}

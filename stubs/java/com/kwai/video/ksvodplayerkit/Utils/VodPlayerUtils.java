/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * device helpers. The SoC name is the one the OS reports.
 */
package com.kwai.video.ksvodplayerkit.Utils;

import android.content.Context;
import android.os.Build;

public class VodPlayerUtils {

    public static String getSocName(Context context) {
        return Build.HARDWARE;
    }
}

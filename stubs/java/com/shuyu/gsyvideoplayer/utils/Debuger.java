/*
 * Stand-in for GSYVideoPlayer's Debuger (com.shuyu.gsyvideoplayer.utils, not served by a
 * registry): the player's log, to logcat.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        Log.i(TAG, String.valueOf(log));
    }

    public static void printfError(String log) {
        Log.e(TAG, String.valueOf(log));
    }
}

/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * the player's media cache on disk. The stand-in's cache folder is <cache>/ksvod_cache.
 */
package com.kwai.video.ksvodplayerkit;

import android.content.Context;

import java.io.File;

public class KSVodNativeCache {

    public static File getCacheDir() {
        Context context = KSVodPlayerInitConfig.getContext();
        if (context == null) {
            return null;
        }
        return new File(context.getCacheDir(), "ksvod_cache");
    }

    /** Deletes every file the player cached. */
    public static void clearCacheDir() {
        delete(getCacheDir());
    }

    private static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

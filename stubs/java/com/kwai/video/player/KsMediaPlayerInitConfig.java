/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: the player's set-up. The stand-in player has no native library, so
 * init loads nothing through the loader it keeps.
 */
package com.kwai.video.player;

import android.content.Context;

public final class KsMediaPlayerInitConfig {
    private static KsSoLoader soLoader;

    private KsMediaPlayerInitConfig() {
    }

    public static void setSoLoader(KsSoLoader loader) {
        soLoader = loader;
    }

    public static void init(Context context) {
        // nothing native to load
    }
}

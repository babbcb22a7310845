/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: the player's mid layer, set up with the application context that
 * its builders make players with.
 */
package com.kwai.video.player.mid;

import android.content.Context;

public final class KpMid {
    private static Context context;

    private KpMid() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context init was given (for the builders). */
    public static Context getContext() {
        return context;
    }
}

/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: the loader through which the player loads its native libraries.
 */
package com.kwai.video.player;

public interface KsSoLoader {
    void loadLibrary(String libName);
}

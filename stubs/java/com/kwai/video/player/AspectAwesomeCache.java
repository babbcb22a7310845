/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: the player's download cache, which takes the cache callback.
 * The stand-in player downloads nothing through a cache, so the callback is kept and never called.
 */
package com.kwai.video.player;

import com.kwai.video.cache.AwesomeCacheCallback;

public class AspectAwesomeCache {
    private AwesomeCacheCallback callback;

    public void setAwesomeCacheCallback(AwesomeCacheCallback callback) {
        this.callback = callback;
    }
}

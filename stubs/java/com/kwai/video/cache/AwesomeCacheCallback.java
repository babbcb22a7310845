/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: the callback of the player's download cache.
 */
package com.kwai.video.cache;

public interface AwesomeCacheCallback {
    void onDownloadFinish(AcCallBackInfo info);

    void onSessionProgress(AcCallBackInfo info);
}

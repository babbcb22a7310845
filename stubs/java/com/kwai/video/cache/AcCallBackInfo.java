/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: what the player's cache reports about a download (its CDN stats as JSON).
 */
package com.kwai.video.cache;

public class AcCallBackInfo {
    public String cdnStatJson;
}

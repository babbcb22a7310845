/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: what a VOD player is built for: business type, start type, the
 * plain url (and its url type) and the video's alpha type.
 */
package com.kwai.video.player.mid.builder;

public class PlayerVodBuildData {
    String bizType;
    int startPlayType;
    String normalUrl;
    int urlType;
    int videoAlphaType;

    public PlayerVodBuildData setBizType(String bizType) {
        this.bizType = bizType;
        return this;
    }

    public PlayerVodBuildData setStartPlayType(int startPlayType) {
        this.startPlayType = startPlayType;
        return this;
    }

    public PlayerVodBuildData setNormalUrl(String url, int urlType) {
        this.normalUrl = url;
        this.urlType = urlType;
        return this;
    }

    public PlayerVodBuildData setVideoAlphaType(int videoAlphaType) {
        this.videoAlphaType = videoAlphaType;
        return this;
    }
}

/*
 * Stand-in for the Kwai media player SDK (com.kwai.video.player, the maker's, not served by a
 * registry): the Kwai player's own additions to IMediaPlayer that the app calls.
 */
package com.kwai.video.player;

public interface IKwaiMediaPlayer extends IMediaPlayer {

    /** Shows the next frame while paused. */
    void stepFrame();

    // --- Called by com.raltalix.kwaiplayer.KwaiPlayerView
    /** 1 for a video with an alpha channel, else 0. */
    int getVideoAlphaType();

    long getPlayerId();

    float getAudioRawLatencySeconds();

    /** The play's stats as JSON. */
    String getVodStatJson();

    void releaseAsync(com.kwai.player.PlayerReleaseListener listener);

    void setVideoScalingMode(int mode);

    void setPlayerMute(boolean mute);

    AspectAwesomeCache getAspectAwesomeCache();
}

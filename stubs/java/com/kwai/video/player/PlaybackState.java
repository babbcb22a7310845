/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: the names of the playback states that a state-change info carries.
 */
package com.kwai.video.player;

public final class PlaybackState {
    public static final String[] STATE_STRING = {"Idle", "Preparing", "Prepared", "Started", "Paused", "Completed"};

    private PlaybackState() {
    }
}

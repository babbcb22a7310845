/*
 * Stand-in for the Kwai media player SDK (com.kwai.video.player, the maker's, not served by a
 * registry): the Kwai player's own additions to IMediaPlayer that the app calls.
 */
package com.kwai.video.player;

public interface IKwaiMediaPlayer extends IMediaPlayer {

    /** Shows the next frame while paused. */
    void stepFrame();
}

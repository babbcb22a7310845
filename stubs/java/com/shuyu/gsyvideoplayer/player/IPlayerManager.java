/*
 * Stand-in for GSYVideoPlayer's IPlayerManager (com.shuyu.gsyvideoplayer, not served by a
 * registry): the player core behind GSYVideoManager. Only the members the app calls.
 */
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {

    void start();

    void pause();

    void stop();

    void seekTo(long time);

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void release();
}

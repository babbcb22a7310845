/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * the VOD player's interface and listeners, the members the app calls.
 */
package com.kwai.video.ksvodplayerkit;

import android.view.Surface;

import com.kwai.video.player.IKwaiMediaPlayer;

public interface IKSVodPlayer {

    void setSurface(Surface surface);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void seekTo(long msec);

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void setLooping(boolean looping);

    void setVolume(float left, float right);

    IKwaiMediaPlayer getKwaiMediaPlayer();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnEventListener(OnEventListener listener);

    void setVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setCacheSessionListener(CacheSessionListener listener);

    void releaseAsync(OnPlayerReleaseListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnEventListener {
        void onEvent(int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        void onError(int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface CacheSessionListener {
        void onCacheSessionEnd(String key);
    }

    interface OnPlayerReleaseListener {
        void onPlayerRelease();
    }
}

/*
 * Stand-in for the Kwai media player SDK (com.kwai.video.player, the maker's, not served by a
 * registry): the media player interface and its listeners, the members the app calls.
 */
package com.kwai.video.player;

public interface IMediaPlayer {

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void setScreenOnWhilePlaying(boolean screenOn);

    int getVideoWidth();

    int getVideoHeight();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    // --- Called by com.raltalix.kwaiplayer.KwaiPlayerView and its render view
    void start();

    void pause();

    void seekTo(long msec);

    void setLooping(boolean looping);

    void setVolume(float left, float right);

    void prepareAsync();

    void setAudioStreamType(int streamType);

    void setDisplay(android.view.SurfaceHolder holder);

    void setSurface(android.view.Surface surface);

    long getDuration();

    long getCurrentPosition();

    int getVideoSarNum();

    int getVideoSarDen();

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
}

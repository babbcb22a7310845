/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * the VOD player. It decodes and shows nothing. It keeps the state the app reads: prepared after
 * prepareAsync (duration and size read from a local file or from the manifest where they can be),
 * playing between start and pause/stop/completion, a position that runs with the clock while
 * playing, completion at the end (or a loop), and calls the listeners on the main thread as the
 * real player does. A local file that does not exist fails prepareAsync with an I/O error.
 */
package com.kwai.video.ksvodplayerkit;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kwai.player.PlayerReleaseListener;
import com.kwai.player.qos.KwaiPlayerResultQos;

import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel;
import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationSet;
import com.kwai.video.kwaiplayer_debug_tools.debuginfo.KwaiPlayerDebugInfoView;
import com.kwai.video.player.AspectAwesomeCache;
import com.kwai.video.player.IKwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;

import java.io.File;

public class KSVodPlayer implements IKSVodPlayer {

    /** Event: the first frame is shown (playback started). */
    public static final int EVENT_RENDERING_START = 3;
    /** Error: the source could not be read. */
    public static final int ERROR_IO = -1004;

    private final Context context;
    private final String dataSource;
    private final KSVodAdaptationModel manifest;
    private final KSVodVideoContext videoContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    private OnPreparedListener preparedListener;
    private OnEventListener eventListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnErrorListener errorListener;
    private OnBufferingUpdateListener bufferingListener;
    private CacheSessionListener cacheSessionListener;

    private Surface surface;
    private KwaiPlayerDebugInfoView debugView;
    private boolean aegonEnabled;
    private boolean looping;
    private float volumeLeft = 1f;
    private float volumeRight = 1f;

    private boolean prepared;
    private boolean playing;
    private boolean released;
    private boolean renderingStarted;
    private long durationMs;
    private int width;
    private int height;
    private long positionMs;
    private long playStartedAt;

    private final Runnable completionTask = this::onReachedEnd;

    KSVodPlayer(Context context, String dataSource, KSVodAdaptationModel manifest, KSVodVideoContext videoContext) {
        this.context = context;
        this.dataSource = dataSource;
        this.manifest = manifest;
        this.videoContext = videoContext;
    }

    public String getDataSource() {
        return dataSource;
    }

    public KSVodVideoContext getVideoContext() {
        return videoContext;
    }

    public void enableAegon(boolean enable) {
        this.aegonEnabled = enable;
    }

    public void setVodDebugView(KwaiPlayerDebugInfoView debugView) {
        this.debugView = debugView;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            if (released) {
                return;
            }
            if (!readSource()) {
                if (errorListener != null) {
                    errorListener.onError(ERROR_IO, 0);
                }
                if (mediaPlayer.mpErrorListener != null) {
                    mediaPlayer.mpErrorListener.onError(mediaPlayer, ERROR_IO, 0);
                }
                return;
            }
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (mediaPlayer.mpPreparedListener != null) {
                mediaPlayer.mpPreparedListener.onPrepared(mediaPlayer);
            }
            if (width > 0 && height > 0 && sizeListener != null) {
                sizeListener.onVideoSizeChanged(width, height, 1, 1);
            }
            if (width > 0 && height > 0 && mediaPlayer.mpSizeListener != null) {
                mediaPlayer.mpSizeListener.onVideoSizeChanged(mediaPlayer, width, height, 1, 1);
            }
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(100);
            }
            if (mediaPlayer.mpBufferingListener != null) {
                mediaPlayer.mpBufferingListener.onBufferingUpdate(mediaPlayer, 100);
            }
        });
    }

    /** Reads duration and size. False when a local file is named that is not there. */
    private boolean readSource() {
        if (manifest != null) {
            durationMs = manifest.duration;
            if (manifest.vodAdaptationSets != null && !manifest.vodAdaptationSets.isEmpty()) {
                KSVodAdaptationSet set = manifest.vodAdaptationSets.get(0);
                width = set.width;
                height = set.height;
            }
            return true;
        }
        if (dataSource == null || dataSource.isEmpty()) {
            return false;
        }
        String path = localPath(dataSource);
        if (path == null) {
            return true; // a remote stream: nothing to read before playing
        }
        if (!new File(path).isFile()) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // not a media file the platform can read: it still "plays" with no duration
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    private static String localPath(String source) {
        if (source.startsWith("/")) {
            return source;
        }
        Uri uri = Uri.parse(source);
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static long parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void start() {
        if (!prepared || playing || released) {
            return;
        }
        if (durationMs > 0 && positionMs >= durationMs) {
            positionMs = 0;
        }
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!renderingStarted) {
            renderingStarted = true;
            if (eventListener != null) {
                eventListener.onEvent(EVENT_RENDERING_START, 0);
            }
            if (mediaPlayer.mpInfoListener != null) {
                mediaPlayer.mpInfoListener.onInfo(mediaPlayer, EVENT_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        positionMs = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completionTask);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(completionTask);
        playing = false;
        prepared = false;
        positionMs = 0;
    }

    @Override
    public void seekTo(long msec) {
        long target = Math.max(0, msec);
        if (durationMs > 0) {
            target = Math.min(target, durationMs);
        }
        positionMs = target;
        playStartedAt = SystemClock.uptimeMillis();
        if (playing) {
            scheduleCompletion();
        }
        handler.post(() -> {
            if (!released && mediaPlayer.seekCompleteListener != null) {
                mediaPlayer.seekCompleteListener.onSeekComplete(mediaPlayer);
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (playing) {
            position += SystemClock.uptimeMillis() - playStartedAt;
        }
        if (durationMs > 0) {
            position = Math.min(position, durationMs);
        }
        return position;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        if (durationMs > 0) {
            handler.postDelayed(completionTask, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void onReachedEnd() {
        if (!playing || released) {
            return;
        }
        if (looping) {
            positionMs = 0;
            playStartedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
            return;
        }
        positionMs = durationMs;
        playing = false;
        if (mediaPlayer.completionListener != null) {
            mediaPlayer.completionListener.onCompletion(mediaPlayer);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setVolume(float left, float right) {
        this.volumeLeft = left;
        this.volumeRight = right;
    }

    @Override
    public IKwaiMediaPlayer getKwaiMediaPlayer() {
        return released ? null : mediaPlayer;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnEventListener(OnEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void setVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.sizeListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public void setCacheSessionListener(CacheSessionListener listener) {
        this.cacheSessionListener = listener;
    }

    @Override
    public void releaseAsync(OnPlayerReleaseListener listener) {
        stop();
        released = true;
        surface = null;
        debugView = null;
        handler.post(() -> {
            if (listener != null) {
                listener.onPlayerRelease();
            }
        });
    }

    /** The media player under the VOD player, as getKwaiMediaPlayer hands it out. */
    private final class MediaPlayer implements IKwaiMediaPlayer {
        private OnCompletionListener completionListener;
        private OnSeekCompleteListener seekCompleteListener;
        private OnPreparedListener mpPreparedListener;
        private boolean screenOnWhilePlaying;

        @Override
        public void setScreenOnWhilePlaying(boolean screenOn) {
            this.screenOnWhilePlaying = screenOn;
        }

        @Override
        public int getVideoWidth() {
            return width;
        }

        @Override
        public int getVideoHeight() {
            return height;
        }

        @Override
        public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
            this.mpPreparedListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            this.completionListener = listener;
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
            this.seekCompleteListener = listener;
        }

        @Override
        public void stepFrame() {
            // nothing is drawn
        }

        // --- The media player as the Kwai player's React Native view drives it (the mid layer's
        // builder, com.kwai.video.player.mid.builder.KpMidVodHlsBuilder, hands it out): it plays as this VOD player
        private IMediaPlayer.OnVideoSizeChangedListener mpSizeListener;
        private IMediaPlayer.OnErrorListener mpErrorListener;
        private IMediaPlayer.OnInfoListener mpInfoListener;
        private IMediaPlayer.OnBufferingUpdateListener mpBufferingListener;
        private boolean muted;
        private int scalingMode;
        private final AspectAwesomeCache cache = new AspectAwesomeCache();

        @Override
        public void start() {
            KSVodPlayer.this.start();
        }

        @Override
        public void pause() {
            KSVodPlayer.this.pause();
        }

        @Override
        public void seekTo(long msec) {
            KSVodPlayer.this.seekTo(msec);
        }

        @Override
        public void setLooping(boolean looping) {
            KSVodPlayer.this.setLooping(looping);
        }

        @Override
        public void setVolume(float left, float right) {
            KSVodPlayer.this.setVolume(left, right);
        }

        @Override
        public void prepareAsync() {
            KSVodPlayer.this.prepareAsync();
        }

        @Override
        public void setAudioStreamType(int streamType) {
            // one stream: music
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            KSVodPlayer.this.setSurface(holder == null ? null : holder.getSurface());
        }

        @Override
        public void setSurface(Surface surface) {
            KSVodPlayer.this.setSurface(surface);
        }

        @Override
        public long getDuration() {
            return KSVodPlayer.this.getDuration();
        }

        @Override
        public long getCurrentPosition() {
            return KSVodPlayer.this.getCurrentPosition();
        }

        @Override
        public int getVideoSarNum() {
            return 1;
        }

        @Override
        public int getVideoSarDen() {
            return 1;
        }

        @Override
        public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
            this.mpSizeListener = listener;
        }

        @Override
        public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
            this.mpErrorListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            this.mpInfoListener = listener;
        }

        @Override
        public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
            this.mpBufferingListener = listener;
        }

        @Override
        public int getVideoAlphaType() {
            return videoAlphaType;
        }

        @Override
        public long getPlayerId() {
            return System.identityHashCode(KSVodPlayer.this);
        }

        @Override
        public float getAudioRawLatencySeconds() {
            return 0f;
        }

        @Override
        public String getVodStatJson() {
            return "{\"duration\":" + durationMs + ",\"position\":" + KSVodPlayer.this.getCurrentPosition() + "}";
        }

        @Override
        public void releaseAsync(PlayerReleaseListener listener) {
            KSVodPlayer.this.releaseAsync(() -> {
                if (listener != null) {
                    listener.onRelease(new KwaiPlayerResultQos());
                }
            });
        }

        @Override
        public void setVideoScalingMode(int mode) {
            this.scalingMode = mode;
        }

        @Override
        public void setPlayerMute(boolean mute) {
            this.muted = mute;
        }

        @Override
        public AspectAwesomeCache getAspectAwesomeCache() {
            return cache;
        }
    }

    private int videoAlphaType;

    /** The alpha type the mid layer's builder was given (1: the video has an alpha channel). */
    public void setVideoAlphaType(int videoAlphaType) {
        this.videoAlphaType = videoAlphaType;
    }
}

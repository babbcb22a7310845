/*
 * Controls one VOD player at a time. prepareVideo builds a fresh player from a manifest or URL,
 * applies the stored surface, looping, volume and debug view, and prepares it asynchronously.
 * Player callbacks pass through private handlers that update the prepared, preparing and size
 * fields before forwarding to the registered listeners. start takes effect only once preparation
 * has finished. release stops playback, drops every listener and frees the player, but keeps
 * surface, looping, volume and debug view for the next prepareVideo. An audio focus listener
 * registered in the constructor pauses playback on focus loss and resumes it on gain.
 */
package com.kwai.bigshot.player;

import android.view.Surface;

import com.kwai.bigshot.player.callback.PlayerCallbacks;
import com.kwai.bigshot.utils.AppEnvironment;
import com.kwai.bigshot.utils.AudioFocusManager;
import com.kwai.report.logging.ReportLogger;
import com.kwai.video.ksvodplayerkit.IKSVodPlayer;
import com.kwai.video.ksvodplayerkit.KSVodPlayer;
import com.kwai.video.ksvodplayerkit.KSVodPlayerBuilder;
import com.kwai.video.ksvodplayerkit.KSVodPlayerConfig;
import com.kwai.video.ksvodplayerkit.KSVodVideoContext;
import com.kwai.video.kwaiplayer_debug_tools.debuginfo.KwaiPlayerDebugInfoView;
import com.kwai.video.player.IMediaPlayer;
import com.drarotro.application.VniApplication;

import java.util.HashSet;

public class PlayerController {

    private static final String TAG = "KwaiVodPlayer";

    private IKSVodPlayer.OnErrorListener errorListener;
    private IKSVodPlayer.OnPreparedListener preparedListener;

    /**
     * Listener sets are created lazily by their add methods and set to null by release. As
     * HashSets, they ignore duplicates and have no defined notification order.
     */
    private HashSet<IKSVodPlayer.OnEventListener> eventListeners;

    private IKSVodPlayer.OnVideoSizeChangedListener videoSizeListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private HashSet<IMediaPlayer.OnCompletionListener> completionListeners;

    private HashSet<PlayerCallbacks.PlayerErrorListener> stopListeners;
    private HashSet<PlayerCallbacks.PlayerCompletionListener> startListeners;
    private HashSet<PlayerCallbacks.PlayerReadyListener> pauseListeners;

    /**
     * Replaced on each prepareVideo and set to null by release. The playback methods check it for
     * null, so before preparation or after release they do nothing or return defaults.
     */
    private KSVodPlayer player;
    private Surface surface;
    private KwaiPlayerDebugInfoView debugView;

    private String videoId;
    private PlayData dataSource;
    private boolean looping;
    /**
     * Stored so prepareVideo can apply them to each new player; release leaves them unchanged.
     */
    private float volumeLeft = 1.f;
    private float volumeRight = 1.f;

    private boolean prepared;
    private boolean preparing;
    private boolean paused;

    /**
     * Set on each focus loss and read on the next focus gain. It is false if nothing was playing
     * at the loss, so that gain does not start playback.
     */
    private boolean playingBeforeBackground;
    /**
     * Zero until the first prepared or size-change callback; release does not reset them.
     */
    private int videoWidth;
    private int videoHeight;

    public PlayerController() {
        // The lifecycleCallback field initializer has already run here, because instance
        // initializers run before the constructor body, so a non-null listener is registered.
        VniApplication.getInstance().toolkit.addListener(lifecycleCallback);
    }

    /**
     * The surface is kept even when there is no player, so the next prepareVideo attaches it.
     */
    public void setSurface(Surface surface, String videoId) {
        if (player != null) {
            player.setSurface(surface);
        }
        this.surface = surface;
    }

    /**
     * Asynchronously opens URL and prepares player for playback.
     *
     * @param videoId  该视频播放的id
     * @param data     视频信息
     * @param onPrepared 视频准备好
     * @param onError    出现错误
     */
    public void prepareVideo (
            final String videoId,
            final PlayData data,
            final IKSVodPlayer.OnPreparedListener onPrepared,
            final IKSVodPlayer.OnErrorListener onError
    ) {
        // A null data argument returns early and leaves all earlier state untouched, including the
        // current player.
        if (data == null) {
            return;
        }
        this.videoId = videoId;
        this.dataSource = data;
        this.preparedListener = onPrepared;
        this.errorListener = onError;
        // preparing stays true until onPrepared or onPlayerError clears it.
        this.prepared = false;
        this.preparing = true;
        KSVodPlayerBuilder builder = new KSVodPlayerBuilder(AppEnvironment.getContext().getApplicationContext());
        KSVodVideoContext context = new KSVodVideoContext();
        context.mVideoId = videoId;
        context.mEnterAction = "click";
        context.mClickTime = System.currentTimeMillis();
        builder.setPlayVideoContext(context);

        // A manifest, when present, takes precedence over the plain URL.
        if (data.getManifest() != null) {
            builder.setDataManifest(data.getManifest());
        } else {
            builder.setDataSource(data.getUrl());
        }

        player = builder.build();
        player.enableAegon(true);
        if (surface != null) {
            player.setSurface(surface);
        }
        // Listeners are attached before prepareAsync, so this player's prepared and error
        // callbacks reach the handlers below.
        bindPlayerListeners();
        player.setLooping(looping);
        player.setVolume(volumeLeft, volumeRight);
        // The debug view is attached only if it was set and the global config enables debug info
        // when prepareVideo runs. A view set later waits for the next prepareVideo.
        if (debugView != null && isDebugInfoEnabled()) {
            player.setVodDebugView(debugView);
        }
        player.prepareAsync();
        player.getKwaiMediaPlayer().setScreenOnWhilePlaying(true); //防止控制灭屏
    }

    /**
     * Wraps player callbacks in the private handlers so controller state is updated before
     * forwarding. The completion and seek-complete fields are passed as they are and may be null;
     * addCompletionListener installs the completion dispatcher later.
     */
    private void bindPlayerListeners() {
        player.setOnPreparedListener(() -> onPrepared());
        player.setOnEventListener((what, arg1) -> onPlayerEvent(what, arg1));
        player.setVideoSizeChangedListener((width, height, sar_num, sar_den) -> onVideoSizeChanged(width, height, sar_num, sar_den));
        player.setOnErrorListener((what, arg1) -> onPlayerError(what, arg1));
        if (player != null && player.getKwaiMediaPlayer() != null) {
            player.getKwaiMediaPlayer().setOnCompletionListener(completionListener);
            player.getKwaiMediaPlayer().setOnSeekCompleteListener(seekCompleteListener);
        }
    }

    /**
     * Caches the video dimensions before notifying the caller, so the size getters already hold
     * values inside the prepared callback.
     */
    private void onPrepared() {
        this.prepared = true;
        this.preparing = false;
        if (player != null && player.getKwaiMediaPlayer() != null) {
            this.videoWidth = player.getKwaiMediaPlayer().getVideoWidth();
            this.videoHeight = player.getKwaiMediaPlayer().getVideoHeight();
        }

        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    private void onPlayerEvent(int what, int arg1) {
        if (eventListeners == null || eventListeners.isEmpty()) {
            return;
        }
        for (IKSVodPlayer.OnEventListener listener : eventListeners) {
            listener.onEvent(what, arg1);
        }
    }

    private void onVideoSizeChanged(int width, int height, int sar_num, int sar_den) {
        this.videoWidth = width;
        this.videoHeight = height;

        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(width, height, sar_num, sar_den);
        }
    }

    /**
     * Both flags are cleared, so isPrepared returns false and start does nothing until a new
     * prepareVideo succeeds.
     */
    private void onPlayerError(int what, int arg1) {
        this.preparing = false;
        this.prepared = false;
        if (errorListener != null) {
            errorListener.onError(what, arg1);
        }
    }

    public void setVideoSizeChangedListener(IKSVodPlayer.OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPreparing() {
        return preparing;
    }

    /**
     * Returns the size from the last prepared or size-change callback, not a live query of the
     * player.
     */
    public int getVideoWidth2() {
        return videoWidth;
    }

    public int getVideoHeight2() {
        return videoHeight;
    }

    public PlayData getDataSource() {
        return dataSource;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Before preparation finishes, this only clears paused. Once the player is prepared, it starts
     * playback, requests audio focus and calls onPlayerCompletion with the current data on each
     * listener added by addStartListener.
     */
    public void start() {
        paused = false;
        if (player != null && isPrepared()) {
            ReportLogger.logInfo(TAG, "start");
            player.start();
            VniApplication.getInstance().toolkit.requestFocus();
            if (startListeners != null) {
                for (PlayerCallbacks.PlayerCompletionListener listener : startListeners) {
                    listener.onPlayerCompletion(dataSource);
                }
            }
        }
    }

    /**
     * Unlike start, this does not require preparation. It abandons audio focus and calls
     * onPlayerReady with the current data on each listener added by addPauseListener.
     */
    public void pause() {
        paused = true;
        if (player != null) {
            ReportLogger.logInfo(TAG, "pause");
            player.pause();
            VniApplication.getInstance().toolkit.abandonFocus();
            if (pauseListeners != null) {
                for (PlayerCallbacks.PlayerReadyListener listener : pauseListeners) {
                    listener.onPlayerReady(dataSource);
                }
            }
        }
    }

    /**
     * The player's long millisecond value is narrowed to int, so values above Integer.MAX_VALUE
     * would wrap. With no player it returns 0.
     */
    public int getDuration() {
        if (player != null) {
            return (int) player.getDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (player != null) {
            return (int) player.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(long ms) {
        if (player != null) {
            ReportLogger.logInfo(TAG, "seekTo :" + ms);
            player.seekTo(ms);
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }

        return false;
    }

    /**
     * After abandoning audio focus, calls onPlayerError with the current data on each listener
     * added by addStopListener.
     */
    public void stop() {
        paused = false;
        if (player != null) {
            player.stop();
            VniApplication.getInstance().toolkit.abandonFocus();
            if (stopListeners != null) {
                for (PlayerCallbacks.PlayerErrorListener listener : stopListeners) {
                    listener.onPlayerError(dataSource);
                }
            }
        }
    }

    /**
     * Stops playback, clears all state and listeners and releases the player asynchronously.
     */
    public synchronized void release() {
        // stop runs first so that stop listeners are still notified with the current data before
        // they are cleared below.
        stop();

        videoId = null;
        dataSource = null;
        prepared = false;
        preparing = false;
        paused = false;
        errorListener = null;
        preparedListener = null;
        eventListeners = null;
        videoSizeListener = null;
        seekCompleteListener = null;
        completionListener = null;
        completionListeners = null;
        pauseListeners = null;
        stopListeners = null;
        startListeners = null;
        // Callbacks are detached before the asynchronous release so that this controller's
        // handlers are not reached during teardown. Once player is null, the controller holds no
        // reference to the released player.
        if (player != null) {
            player.setOnPreparedListener(null);
            player.setOnEventListener(null);
            player.setOnErrorListener(null);
            player.setVideoSizeChangedListener(null);
            player.setCacheSessionListener(null);
            player.setBufferingUpdateListener(null);
            player.releaseAsync(() -> onPlayerReleased());
            player = null;
        }
    }

    private static void onPlayerReleased() {
        ReportLogger.logDebug(TAG, "onPlayerRelease");
    }

    /**
     * The value is stored even with no player and applied at the next prepareVideo.
     */
    public synchronized void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public synchronized void setVolume(float leftVolume, float rightVolume) {
        this.volumeLeft = leftVolume;
        this.volumeRight = rightVolume;
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * A single dispatcher lambda is created on the first add and installed on the current player
     * if there is one. Otherwise bindPlayerListeners installs it at the next prepareVideo. After
     * release the dispatcher is null, so the next add creates and installs it again.
     */
    public void addCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        if (completionListeners == null) {
            completionListeners = new HashSet<>();
        }
        completionListeners.add(listener);
        if (completionListener == null) {
            completionListener = mp -> onCompletion(mp);
            if (player != null && player.getKwaiMediaPlayer() != null) {
                player.getKwaiMediaPlayer().setOnCompletionListener(completionListener);
            }
        }
    }

    private void onCompletion(IMediaPlayer mp) {
        if (completionListeners != null) {
            for (IMediaPlayer.OnCompletionListener completionListener : completionListeners) {
                completionListener.onCompletion(mp);
            }
        }
    }

    public void addStopListener(PlayerCallbacks.PlayerErrorListener listener) {
        if (stopListeners == null) {
            stopListeners = new HashSet<>();
        }
        stopListeners.add(listener);
    }

    public void addStartListener(PlayerCallbacks.PlayerCompletionListener listener) {
        if (startListeners == null) {
            startListeners = new HashSet<>();
        }
        startListeners.add(listener);
    }

    public void addPauseListener(PlayerCallbacks.PlayerReadyListener listener) {
        if (pauseListeners == null) {
            pauseListeners = new HashSet<>();
        }
        pauseListeners.add(listener);
    }

    public void addEventListener(IKSVodPlayer.OnEventListener listener) {
        if (eventListeners == null) {
            eventListeners = new HashSet<>();
        }
        eventListeners.add(listener);
    }

    /**
     * Does nothing when there is no player or no underlying media player.
     */
    public void stepFrame2() {
        if (player != null && player.getKwaiMediaPlayer() != null) {
            player.getKwaiMediaPlayer().stepFrame();
        }
    }

    public void setDebugView(KwaiPlayerDebugInfoView debugView) {
        this.debugView = debugView;
    }

    public KwaiPlayerDebugInfoView getDebugView() {
        return debugView;
    }

    /**
     * Registered with the application toolkit in the constructor. The pause and start it calls
     * also abandon and request audio focus themselves.
     */
    private AudioFocusManager.FocusListener lifecycleCallback = new AudioFocusManager.FocusListener() {
        @Override
        public void onFocusLoss() {
            // On focus loss, records whether playback was running and pauses it.
            playingBeforeBackground = isPlaying();
            if (playingBeforeBackground) {
                pause();
            }
        }

        @Override
        public void onFocusGain() {
            // On focus gain, resumes only if playback was running at the last focus loss.
            if (playingBeforeBackground) {
                start();
            }
        }
    };

    /**
     * Reads the global player config each time it is called. prepareVideo checks it once, when the
     * new player is built.
     */
    public static boolean isDebugInfoEnabled() {
        return KSVodPlayerConfig.getInstance().isEnableDebugInfo();
    }
}

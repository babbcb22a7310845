/*
 * Shows one video item and drives its playback on a controller borrowed from a PlayerProvider.
 * play() takes a controller and binds it to the texture view, then starts loading once the texture
 * has a surface. The texture view's PlaybackListener callbacks then switch the spinner, the cover
 * and the playing state, and while playing, a main-thread task reports progress every 100 ms.
 * pause() keeps the controller for a later resume, while stop() and a new source unbind it and
 * return it to the provider.
 */
package com.kwai.bigshot.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarotro.R;
import com.drarotro.view.VniView;
import com.kwai.bigshot.player.prefetcher.DataSource2;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.kwai.modules.imageloader.ImageLoader2;
import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel;

import java.util.List;

import butterknife.ButterKnife;

/**
 * A video item: the cover, a play icon, a loading spinner and the texture the video plays into.
 * It takes a controller from its PlayerProvider when it plays (the shared single one unless a
 * provider is set), binds it to its texture and reports play state and progress to its listeners.
 */
public class KwaiVodVideoView extends FrameLayout implements KwaiVodTextureView.PlaybackListener {

    private static final int PROGRESS_INTERVAL_MS = 100;

    KwaiVodTextureView mPlayerTextureView;
    RecyclingImageView mCoverRiv;
    ImageView mPlayIv;
    VniView mLoadingView;

    private PlayerProvider playerProvider;
    private PlayerController player;
    private PlayListener playListener;
    private ProgressListener progressListener;

    private String videoId;
    private PlayData playData;
    private String videoCover;
    private int videoWidth;
    private int videoHeight;
    private boolean loopPlay;
    /**
     * enablePlayIcon gates the icon entirely, while showInitPlayIcon decides it whenever playback
     * is neither running nor paused.
     */
    private boolean showInitPlayIcon = true;
    private boolean enablePlayIcon = true;

    /** play() was asked while the texture had no surface yet. */
    private boolean playWhenSurfaceReady;
    /**
     * playing becomes true only when the texture view reports onPlayDataSwitched, not when play()
     * is called, so isPlaying() is false while the video is still loading.
     */
    private boolean playing;
    /**
     * paused marks a pause with the controller still bound, and play() uses it to resume instead
     * of loading again.
     */
    private boolean paused;
    /**
     * -1 means that no positive duration has been reported yet for the current source.
     */
    private int lastDuration = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            reportProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public interface PlayListener {
        void onPlayStart();

        void onPlayPause();

        void onPlayResume();

        void onPlayBuffering();

        void onPlayStop();

        void onPlayError();
    }

    public interface ProgressListener {
        void onProgress(int position, int duration);

        void onDurationChanged(int duration);
    }

    public KwaiVodVideoView(Context context) {
        this(context, null);
    }

    public KwaiVodVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KwaiVodVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attach set to true makes the layout's views children of this frame before
        // the fields below are used.
        LayoutInflater.from(context).inflate(R.layout.kwai_vod_video_view, this, true);
        ButterKnife.bind(this);
        mPlayerTextureView.setKwaiPlayerListener(this);
        mLoadingView.setVisibility(View.GONE);
        updatePlayIcon();
    }

    // ---- set-up

    public void setPlayerProvider(PlayerProvider playerProvider) {
        this.playerProvider = playerProvider;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
        mPlayerTextureView.setLoopPlay(loopPlay);
    }

    public boolean getLoopPlay() {
        return loopPlay;
    }

    /** Whether the play icon shows before the first play. */
    public void setShowInitPlayIcon(boolean showInitPlayIcon) {
        this.showInitPlayIcon = showInitPlayIcon;
        updatePlayIcon();
    }

    /** Whether the play icon shows at all. */
    public void setEnablePlayIcon(boolean enablePlayIcon) {
        this.enablePlayIcon = enablePlayIcon;
        updatePlayIcon();
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String coverUrl) {
        this.videoCover = coverUrl;
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader2.loadUrl(mCoverRiv, coverUrl);
        }
        mCoverRiv.setVisibility(View.VISIBLE);
    }

    // ---- sources

    public String getVideoId() {
        return videoId;
    }

    public PlayData getPlayData() {
        return playData;
    }

    /**
     * A new source stops what this view played and shows its cover again; it plays on play().
     */
    public void setPlayDataSource(String videoId, PlayData data, Integer width, Integer height) {
        // Stopping first hands the old controller back, so the next play() asks the provider for a
        // fresh one for the new video.
        if (player != null) {
            stop();
        }
        this.videoId = videoId;
        this.playData = data;
        this.videoWidth = width == null ? 0 : width;
        this.videoHeight = height == null ? 0 : height;
        // Reset so that the new source's first positive duration is reported again, even if it
        // equals the old one.
        this.lastDuration = -1;
        paused = false;
        mCoverRiv.setVisibility(View.VISIBLE);
        updatePlayIcon();
    }

    public void setUrlSource(String videoId, String url, Integer width, Integer height) {
        setPlayDataSource(videoId, new PlayData(url, null), width, height);
    }

    public void setModelSource(String videoId, KSVodAdaptationModel manifest, Integer width, Integer height) {
        setPlayDataSource(videoId, new PlayData(null, manifest), width, height);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** Preloads the videos that come next through this view's provider. */
    public void prefetch(List<DataSource2> dataSources) {
        provider().prefetchItems(dataSources);
    }

    private PlayerProvider provider() {
        // When no provider is set, every such view uses the one shared provider instance.
        return playerProvider != null ? playerProvider : SingleVodPlayerProvider.Companion.getInstance();
    }

    // ---- playback

    public void play() {
        if (playData == null) {
            return;
        }
        // Resume path: a paused view whose texture still holds the controller just restarts it,
        // shows no spinner and fires onPlayResume instead of onPlayStart.
        if (paused && player != null && mPlayerTextureView.hasPlayer()) {
            paused = false;
            mPlayerTextureView.start();
            setPlaying(true);
            if (playListener != null) {
                playListener.onPlayResume();
            }
            return;
        }
        if (player == null) {
            // A null id is sent as "", and a null controller from the provider leaves the view
            // idle.
            player = provider().createPlayer(videoId == null ? "" : videoId);
            if (player == null) {
                return;
            }
        }
        mPlayerTextureView.bindPlayer(player);
        if (!mPlayerTextureView.hasPlayer()) {
            // no surface yet: onSurfaceAvailable plays
            playWhenSurfaceReady = true;
            return;
        }
        playWhenSurfaceReady = false;
        paused = false;
        // The spinner stays until onPlayDataSwitched or onPlayStarted hides it, and playing is not
        // set yet.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.show();
        mPlayerTextureView.playWhenReady(videoId, playData);
        updatePlayIcon();
    }

    public void pause() {
        playWhenSurfaceReady = false;
        // Pausing before playback has started only cancels a pending surface start, so onPlayPause
        // does not fire.
        if (!playing) {
            return;
        }
        mPlayerTextureView.pause();
        paused = true;
        setPlaying(false);
        if (playListener != null) {
            playListener.onPlayPause();
        }
    }

    public void togglePlayback() {
        // Because playing is false while loading, a toggle during loading calls play() again
        // instead of pause().
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /** Stops and gives the controller back; the cover shows again. */
    public void stop() {
        playWhenSurfaceReady = false;
        // Read before the reset so that onPlayStop fires only when something was playing or
        // paused, and not for a view that never started.
        boolean wasActive = playing || paused;
        mPlayerTextureView.reset();
        mPlayerTextureView.unbindPlayer();
        player = null;
        paused = false;
        setPlaying(false);
        hideLoading();
        mCoverRiv.setVisibility(View.VISIBLE);
        provider().recycle();
        if (wasActive && playListener != null) {
            playListener.onPlayStop();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long position) {
        mPlayerTextureView.seekTo(position);
        // Reported at once so that a seek updates the listeners without waiting for the next tick.
        reportProgress();
    }

    public void seekToPosition(Long position) {
        seekTo(position == null ? 0L : position);
    }

    public int getDuration() {
        return mPlayerTextureView.getDuration();
    }

    public int getCurrentPosition() {
        return mPlayerTextureView.getCurrentPosition();
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        // Any pending tick is removed first, so repeated setPlaying(true) calls keep a single
        // progress loop instead of stacking posts.
        handler.removeCallbacks(progressTask);
        if (playing) {
            handler.post(progressTask);
        }
        updatePlayIcon();
    }

    private void reportProgress() {
        int duration = getDuration();
        // Example: if the duration reads 0, 0, 5000 and 5000 on successive ticks,
        // onDurationChanged(5000) fires once, while onProgress fires on every call and passes 0 as
        // the duration while it is unknown.
        if (duration != lastDuration && duration > 0) {
            lastDuration = duration;
            if (progressListener != null) {
                progressListener.onDurationChanged(duration);
            }
        }
        if (progressListener != null) {
            progressListener.onProgress(getCurrentPosition(), duration);
        }
    }

    private void updatePlayIcon() {
        // Example: with showInitPlayIcon false, the icon is hidden before the first play and after
        // completion and shows only after a pause. With enablePlayIcon false it is always hidden.
        boolean show = enablePlayIcon && !playing && (paused || showInitPlayIcon);
        mPlayIv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void hideLoading() {
        mLoadingView.hide();
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick so that the main-thread handler does not keep calling into a detached
        // view; the playing state itself does not change.
        handler.removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }

    // ---- KwaiVodTextureView.PlaybackListener

    @Override
    public void onSurfaceDestroyed() {
        // Losing the surface counts as a pause, so paused is set and the play icon shows.
        if (playing) {
            pause();
        }
    }

    @Override
    public void onSurfaceAvailable() {
        // A play() that waited for the surface is completed here. Otherwise a controller the view
        // still holds is rebound to the new surface without starting.
        if (playWhenSurfaceReady) {
            play();
        } else if (player != null) {
            mPlayerTextureView.bindPlayer(player);
        }
    }

    @Override
    public void onPlayDataUpdated(PlayData data) {
    }

    @Override
    public void onPlayerBound(PlayerController player) {
        // Keeps the field in step with whichever controller the texture view reports as bound.
        this.player = player;
    }

    @Override
    public void onPlayDataPrepared(PlayData data) {
        mCoverRiv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayDataLoaded(PlayData data) {
    }

    @Override
    public void onPlayDataSwitched(PlayData data) {
        hideLoading();
        // This callback, not play(), is where playback counts as started: progress ticks begin and
        // onPlayStart fires.
        setPlaying(true);
        reportProgress();
        if (playListener != null) {
            playListener.onPlayStart();
        }
    }

    @Override
    public void onPlayDataRefreshed(PlayData data) {
    }

    @Override
    public void onPlayReady() {
        // The cover hides once the player is ready or has started, which reveals the texture.
        mCoverRiv.setVisibility(View.GONE);
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void onPlayStarted() {
        mCoverRiv.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public void onBufferingStart() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.show();
        if (playListener != null) {
            playListener.onPlayBuffering();
        }
    }

    @Override
    public void onBufferingEnd() {
        hideLoading();
    }

    @Override
    public void onPlayCompleted() {
        // With looping on, completion changes nothing here and playback continues, since
        // setLoopPlay also told the texture view to loop.
        if (loopPlay) {
            return;
        }
        // paused stays false, so the icon follows showInitPlayIcon, and the controller stays
        // bound. The next play() therefore loads the source again through playWhenReady.
        setPlaying(false);
        reportProgress();
        mCoverRiv.setVisibility(View.VISIBLE);
        if (playListener != null) {
            playListener.onPlayStop();
        }
    }
}

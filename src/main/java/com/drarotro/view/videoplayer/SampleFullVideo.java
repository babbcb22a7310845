/*
 * Full-screen GSY player that drives its own VideoSeekBar instead of the standard progress bar.
 * The bar's duration is set to 100, so a bar position is read as a percentage of the video. While
 * the user drags, the seeking flag stops playback progress from moving the thumb; on release, the
 * percentage is turned into a time and passed to seekTo. Double tap hands the cover fields to
 * ThumbCallback, a single click toggles pause and start, and each surface size change re-applies
 * the rotation to the texture view.
 */
package com.drarotro.view.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SampleFullVideo extends StandardGSYVideoPlayer {

    /**
     * coverUrl, coverView, coverTag and callback are package-private and not assigned here; in
     * this class only touchDoubleUp reads them.
     */
    SimpleDraweeView thumbImage;
    String coverUrl;
    View coverView;
    Object coverTag;
    ThumbCallback callback;
    VideoSeekBar progressBar;
    /**
     * True from the start of a drag until its release; read in setProgressAndTime so playback
     * updates do not fight the user's thumb.
     */
    private boolean seeking = false;
    private int lastState = 0;

    public SampleFullVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbImage = (SimpleDraweeView)findViewById(com.drarotro.R.id.thumbImage);
        progressBar = (VideoSeekBar) findViewById(com.drarotro.R.id.player_bar);
        progressBar.setEnabled(true);
        // With a duration of 100, every bar position is treated as a percent of the video, which
        // onStopTracking relies on.
        progressBar.setDuration(100);
        progressBar.setListener(new ProgressSeekListener());
        setRotateViewAuto(true);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void onInfo(int width, int height) {
        super.onInfo(width, height);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float deltaX, float deltaY) {
        super.touchSurfaceMoveFullLogic(deltaX, deltaY);
        // After the superclass has handled the move, mChangeVolume and mBrightness are both reset to false.
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentPosition, int duration) {
        super.setProgressAndTime(progress, secProgress, currentPosition, duration);
        // progress goes straight to the bar, so its scale must match the bar's duration of 100.
        if(!seeking)
            progressBar.setPosition(progress);
    }

    @Override
    protected void touchDoubleUp() {
        // When no callback is set, a double tap does nothing.
        if (callback != null) {
            callback.onThumbLoaded(coverTag, coverUrl, coverView);
        }
    }

    @Override
    protected void onClickUiToggle() {
        // Toggles between pausing (when mCurrentState is 2, then setting 5) and starting (then setting 2).
        if (GSYVideoManager.instance().getPlayer() == null) {
            // With no player there is nothing to pause or start, and the UI state is left
            // unchanged.
            return;
        }
        if (mCurrentState == 2) {
            GSYVideoManager.instance().getPlayer().pause();
            setStateAndUi(5);
        } else {
            GSYVideoManager.instance().getPlayer().start();
            setStateAndUi(2);
        }
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
        applyRotation();
    }

    private void applyRotation() {
        // mRotate is read from the superclass; requestLayout makes the texture view lay out again
        // with the new rotation.
        mTextureView.setRotation((float) mRotate);
        mTextureView.requestLayout();
    }

    @Override
    public void onError(int width, int height) {
        super.onError(width, height);
    }

    @Override
    public int getLayoutId() {
        return com.drarotro.R.layout.video_layout_full;
    }

    public interface ThumbCallback {
        void onThumbLoaded(Object tag, String imgCrop, View videoView);
    }

    private class ProgressSeekListener implements VideoSeekBar.SeekBarListener {

        @Override
        public void onStartTracking(VideoSeekBar seekBar, long position) {
            seeking = true;
        }

        @Override
        public void onProgressChanged(VideoSeekBar seekBar, long position) {
            seekBar.setPosition(position);
        }

        @Override
        public void onStopTracking(VideoSeekBar seekBar, long position, boolean completed) {
            seeking = false;
            // The seek is skipped when there is no player or mHadPlay is false; seeking is still
            // reset first.
            if (GSYVideoManager.instance().getPlayer() != null && mHadPlay) {
                int percent = (int) position;
                try {
                    // Example: position 50 with a 120000 ms duration gives 50 * 120000 / 100 =
                    // 60000, a seek to the one-minute mark.
                    int time = percent * getDuration() / 100;
                    GSYVideoManager.instance().getPlayer()
                            .seekTo(time);
                } catch (Exception e) {
                    // A failed seek is only logged, so playback continues from where it was.
                    Debuger.printfError(e.toString());
                }
            }
        }
    }
}

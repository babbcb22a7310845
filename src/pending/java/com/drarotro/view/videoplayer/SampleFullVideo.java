package com.drarotro.view.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SampleFullVideo extends StandardGSYVideoPlayer {

    SimpleDraweeView thumbImage;
    String coverUrl;
    View coverView;
    Object coverTag;
    ThumbCallback callback;
    VideoSeekBar progressBar;
    private boolean seeking = false;
    private int lastState = 0;

    public SampleFullVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void a(Context context) {
        super.a(context);
        thumbImage = (SimpleDraweeView)findViewById(com.drarotro.R.id.thumbImage);
        progressBar = (VideoSeekBar) findViewById(com.drarotro.R.id.player_bar);
        progressBar.setEnabled(true);
        // With a duration of 100 the bar works in percent, so positions are 0 to 100 and
        // onStopTracking turns them back into milliseconds.
        progressBar.setDuration(100);
        progressBar.setListener(new ProgressSeekListener());
        setRotateViewAuto(true);
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void a(int width, int height) {
        super.a(width, height);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    protected void a(float deltaX, float deltaY) {
        super.a(deltaX, deltaY);
        // After the superclass has handled the move, ak and an are both reset to false.
        ak = false;
        an = false;
    }

    @Override
    protected void a(int progress, int secProgress, int currentPosition, int duration) {
        super.a(progress, secProgress, currentPosition, duration);
        // While the user drags, playback progress is ignored so the indicator stays under the
        // finger.
        if(!seeking)
            progressBar.setPosition(progress);
    }

    @Override
    protected void m() {
        if (callback != null) {
            callback.onThumbLoaded(coverTag, coverUrl, coverView);
        }
    }

    @Override
    protected void y() {
        // Toggles between pausing (when aS is 2, then setting 5) and starting (then setting 2).
        if (aS == 2) {
            d_2.a().i().pause();
            aS = 5;
        } else {
            d_2.a().i().start();
            aS = 2;
        }
    }

    @Override
    public void a(Surface surface, int width, int height) {
        super.a(surface, width, height);
        // Rotation is applied again each time a surface becomes available.
        applyRotation();
    }

    private void applyRotation() {
        L.a((float) R);
        L.a();
    }

    @Override
    public void b(int width, int height) {
        super.b(width, height);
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
            if (d_2.a().i() != null && bf) {
                // Converts percent to milliseconds, e.g. 50 on a 120000ms video seeks to 60000.
                // Any seek failure is only logged.
                int tmpScrubbing = (int) position;
                try {
                    int time = tmpScrubbing * getDuration() / 100;
                    d_2.a().i()
                            .seekTo(time);
                } catch (Exception e) {
                    com.shuyu.gsyvideoplayer.d.b.b(e.toString());
                }
            }
        }
    }
}

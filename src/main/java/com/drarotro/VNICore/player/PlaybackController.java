/*
 * Callers play once or in a loop, pause and seek, and a PlayerListener added in init() turns the
 * mediator's callbacks into flag changes and calls on the one PlaybackListener. start() and
 * pause() set playing at once, and the callbacks set it again, while currentTime follows both
 * seekTo() and time updates.
 */
package com.drarotro.VNICore.player;

import com.kwai.editor_module.player_control.PlayerListener;
import com.drarotro.videostudio.ui.editor.VideoEditMediator;

/**
 * Plays the editor's timeline through its VideoEditMediator and tells one listener when playback
 * starts, pauses, stops, moves on and reaches the end. Until init() it is not ready and seeks do
 * nothing; looping play starts again from 0 at the end.
 */
public class PlaybackController {

    public interface PlaybackListener {
        void onStart();

        void onStop();

        void onEnd();

        void onProgress(double current, double duration);

        void onPause();
    }

    private final VideoEditMediator mediator;
    private final PlaybackListener listener;
    /**
     * Set by init() and cleared by release(); start(), pause() and seekTo() return early while it
     * is false.
     */
    private boolean ready;
    private boolean playing;
    private boolean loop;
    private double currentTime;

    public PlaybackController(VideoEditMediator mediator, PlaybackListener listener) {
        this.mediator = mediator;
        this.listener = listener;
    }

    public void init() {
        if (mediator != null) {
            mediator.addPlayerListener(new PlayerListener() {
                @Override
                public void onPlay() {
                    playing = true;
                    listener.onStart();
                }

                @Override
                public void onTimeUpdate(double playTime, double previewTime) {
                    currentTime = playTime;
                    listener.onProgress(playTime, getDuration());
                }

                @Override
                public void onPause() {
                    playing = false;
                    listener.onPause();
                }

                @Override
                public void onEnd() {
                    playing = false;
                    listener.onEnd();
                    // Looping restarts from 0 here; after release() ready is false, so both calls
                    // return early and no restart happens.
                    if (loop) {
                        seekTo(0.0);
                        start();
                    }
                }

                @Override
                public void onError() {
                    playing = false;
                    listener.onStop();
                }

                @Override
                public void onFrameRender() {
                }
            });
        }
        // Set even with a null mediator, so the controller counts as ready though no callback can
        // ever arrive.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        loop = false;
        start();
    }

    public void playWithLoop() {
        loop = true;
        start();
    }

    private void start() {
        if (!ready) {
            return;
        }
        // Set before the mediator confirms; onStart() is sent only from the onPlay callback, so
        // with a null mediator the listener never hears of the start.
        playing = true;
        if (mediator != null) {
            mediator.play();
        }
    }

    public void pause() {
        if (!ready) {
            return;
        }
        // onPause() goes out only if playback was running, so a second pause() call adds no event.
        boolean was = playing;
        playing = false;
        if (mediator != null) {
            mediator.pause();
        }
        if (was) {
            listener.onPause();
        }
    }

    /** Seconds on the timeline. */
    public void seekTo(double time) {
        if (!ready) {
            return;
        }
        // Negative times clamp to 0, e.g. -2.5 gives 0.0; there is no upper clamp to the duration.
        currentTime = Math.max(0, time);
        if (mediator != null) {
            mediator.seekTo(currentTime);
        }
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public double getDuration() {
        return mediator == null ? 0 : mediator.getDuration();
    }

    public void release() {
        if (ready) {
            // pause() must run while ready is still true, or its guard would skip stopping the
            // mediator; a second release() does nothing.
            pause();
            ready = false;
            listener.onStop();
        }
    }
}

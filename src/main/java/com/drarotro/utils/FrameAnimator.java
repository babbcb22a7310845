/*
 * Plays a sequence of drawable resources on an ImageView by chaining postDelayed callbacks, each
 * of which shows one frame and schedules the next. Four modes (playForward, playReverse,
 * playTimed, playLoop) differ in their delay and in what happens after the last frame; the
 * constructor starts playLoop at frame 0. pause() only sets a flag. The next scheduled callback
 * sees it, records its mode and frame in pendingAction and pendingFrame, and ends the chain, and
 * resume() restarts that mode at that frame.
 */
package com.drarotro.utils;

import android.widget.ImageView;

/**
 * 帧动画工具类
 */
public class FrameAnimator {

    private int[] frames;

    private ImageView imageView;

    /**
     * Replaces the normal delay while reversed is true, but only when it is above zero.
     */
    private int frameDelay;

    /**
     * Set when a forward or reverse pass reaches the last frame; playReverse clears it on each
     * frame it shows.
     */
    private boolean reversed;

    private int frameDuration;

    private int[] durations;

    /**
     * Reaching this index ends a pass. An empty frames array makes it -1.
     */
    private int lastFrameIndex;

    private boolean paused;

    /**
     * Mode the chain was in when a callback found the animator paused: 1 forward, 2 reverse, 3
     * timed, 4 loop, 0 none.
     */
    private int pendingAction;

    private int pendingFrame;

    /**
     * Read by playTimed and playLoop: true restarts at frame 0 after the last frame, false stops
     * with onStop.
     */
    private boolean loop;

    private FrameAnimatorListener listener;

    public FrameAnimator(ImageView imageView, int[] frames, int frameDuration, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = frameDuration;
        this.lastFrameIndex = frames.length - 1;
        this.loop = loop;
        // Each frame appears only after its delay. With 3 frames and frameDuration 100, frames 0,
        // 1 and 2 show at about 100, 200 and 300 ms, and with loop set frame 0 returns at 400 ms.
        // onStart fires every time frame 0 is shown.
        playLoop(0);
    }

    /**
     * At the last frame this calls onRepeat, sets reversed and starts again from frame 0, with no
     * stop condition. The delay, chosen when the callback is scheduled, is frameDelay while
     * reversed is set and frameDelay is positive, otherwise durations[frame].
     */
    private void playForward(final int frame) {
        this.imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    pendingAction = 1;
                    pendingFrame = frame;
                    return;
                }

                if (frame == 0) {
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                imageView.setImageResource(frames[frame]);
                if (frame == lastFrameIndex) {
                    if (listener != null) {
                        listener.onRepeat();
                    }

                    reversed = true;
                    playForward(0);
                } else {
                    playForward(frame + 1);
                }
            }
        }, (reversed && frameDelay > 0) ? frameDelay : durations[frame]);
    }

    /**
     * Steps frame indices upward like playForward and also repeats without end, but waits
     * frameDuration unless the reversed and frameDelay rule applies. Each shown frame clears
     * reversed, and the last frame sets it again before the restart.
     */
    private void playReverse(final int frame) {
        this.imageView.postDelayed(new Runnable() {
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingAction = 2;
                        pendingFrame = frame;
                    }
                } else {
                    reversed = false;

                    if (frame == 0) {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    imageView.setImageResource(frames[frame]);
                    if (frame == lastFrameIndex) {
                        if (listener != null) {
                            listener.onRepeat();
                        }

                        reversed = true;
                        playReverse(0);
                    } else {
                        playReverse(frame + 1);
                    }
                }
            }
        }, (reversed && frameDelay > 0) ? frameDelay : frameDuration);
    }

    /**
     * Waits durations[frame] before each frame, so frames can have different lengths; after the
     * last frame it either loops or stops, depending on loop.
     */
    private void playTimed(final int frame) {
        this.imageView.postDelayed(new Runnable() {
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingAction = 3;
                        pendingFrame = frame;
                    }
                } else {
                    if (frame == 0) {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    imageView.setImageResource(frames[frame]);
                    if (frame == lastFrameIndex) {
                        if (loop) {
                            if (listener != null) {
                                listener.onRepeat();
                            }
                            playTimed(0);
                        } else {
                            if (listener != null) {
                                listener.onStop();
                            }
                        }
                    } else {
                        playTimed(frame + 1);
                    }
                }
            }
        }, durations[frame]);
    }

    /**
     * Waits the fixed frameDuration before every frame.
     */
    private void playLoop(final int frame) {
        this.imageView.postDelayed(new Runnable() {
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingAction = 4;
                        pendingFrame = frame;
                    }
                } else {
                    if (frame == 0) {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    imageView.setImageResource(frames[frame]);
                    if (frame == lastFrameIndex) {
                        if (loop) {
                            if (listener != null) {
                                listener.onRepeat();
                            }

                            playLoop(0);
                        } else {
                            if (listener != null) {
                                listener.onStop();
                            }
                        }
                    } else {
                        playLoop(frame + 1);
                    }
                }
            }
        }, frameDuration);
    }

    public void setListener(FrameAnimatorListener listener) {
        this.listener = listener;
    }

    public void pause() {
        // Takes effect when the next scheduled callback runs, not immediately; the frame already
        // shown stays on screen.
        paused = true;
    }

    public void resume() {
        // Returning early when not paused keeps a second resume from starting a parallel chain. If
        // resume comes before the pending callback noticed the pause, pendingAction is still 0,
        // nothing restarts here, and that callback simply continues. Example: paused in loop mode,
        // the callback for frame 3 stores 4 and 3, and resume calls playLoop(3), which shows frame
        // 3 after another frameDuration.
        if (paused) {
            paused = false;
            switch (pendingAction) {
                case 1:
                    playForward(pendingFrame);
                    break;
                case 2:
                    playReverse(pendingFrame);
                    break;
                case 3:
                    playTimed(pendingFrame);
                    break;
                case 4:
                    playLoop(pendingFrame);
                    break;
            }
            // Clearing the code means a later resume restarts nothing unless a callback records a
            // new pause.
            pendingAction = 0;
        }
    }

    /**
     * Called from the view's postDelayed callbacks, so on the UI thread.
     */
    public interface FrameAnimatorListener {
        public void onStart();

        public void onStop();

        public void onRepeat();
    }
}

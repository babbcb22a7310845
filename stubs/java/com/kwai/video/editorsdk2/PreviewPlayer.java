// A stand-in for the EditorSdk2 engine's preview player (native decoding and GL rendering). It
// keeps the project, runs a play clock on the main looper over the project's computed duration and
// sends the engine's events (loaded, play, frame, time update, seek, end); no frames are decoded.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;

public class PreviewPlayer {
    private static final long FRAME_MS = 33;

    public EditorSdk2.VideoEditorProject mProject;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PreviewEventListener listener;
    private boolean loop;
    private boolean playing;
    private boolean released;
    private double currentTime;
    private long clockBase;
    private double timeAtClockBase;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || released) return;
            double duration = EditorSdk2Utils.getComputedDuration(mProject);
            currentTime = timeAtClockBase + (SystemClock.uptimeMillis() - clockBase) / 1000.0;
            if (currentTime >= duration) {
                currentTime = duration;
                emitFrame();
                if (loop && duration > 0) {
                    seekInternal(0);
                } else {
                    playing = false;
                    if (listener != null) listener.onEnd(PreviewPlayer.this);
                    return;
                }
            } else {
                emitFrame();
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public PreviewPlayer(Context context) {
    }

    private void emitFrame() {
        if (listener == null) return;
        listener.onFrameRender(this, currentTime, new long[0]);
        listener.onTimeUpdate(this, currentTime);
    }

    public void setPreviewEventListener(PreviewEventListener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * The flag is ignored in this stub, which decodes and plays nothing, unlike the engine's
     * player, which decodes and renders the project itself.
     */
    public void setAVSync(boolean avSync) {
    }

    public void loadProject() throws IOException, EditorSdk2InternalErrorException {
        if (mProject == null) throw new EditorSdk2InternalErrorException(-1, "no project");
        currentTime = Math.min(currentTime, EditorSdk2Utils.getComputedDuration(mProject));
        if (listener != null) {
            listener.onLoadedData(this);
            listener.onSlideShowReady(this);
        }
    }

    public void updateProject() throws IOException, EditorSdk2InternalErrorException {
        if (mProject == null) throw new EditorSdk2InternalErrorException(-1, "no project");
        currentTime = Math.min(currentTime, EditorSdk2Utils.getComputedDuration(mProject));
    }

    public void updateProjectAndSeek(double time) throws IOException, EditorSdk2InternalErrorException {
        updateProject();
        seek(time);
    }

    public void forceRenderUpdateOnce() {
        emitFrame();
    }

    public void play() {
        if (released || playing) return;
        if (currentTime >= EditorSdk2Utils.getComputedDuration(mProject)) currentTime = 0;
        playing = true;
        clockBase = SystemClock.uptimeMillis();
        timeAtClockBase = currentTime;
        if (listener != null) {
            listener.onPlay(this);
            listener.onPlaying(this);
        }
        handler.post(tick);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        if (listener != null) listener.onPause(this);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seek(double time) {
        if (listener != null) listener.onSeeking(this);
        seekInternal(time);
        emitFrame();
        if (listener != null) listener.onSeeked(this);
    }

    private void seekInternal(double time) {
        double duration = EditorSdk2Utils.getComputedDuration(mProject);
        currentTime = Math.max(0, Math.min(time, duration));
        clockBase = SystemClock.uptimeMillis();
        timeAtClockBase = currentTime;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public void release() {
        released = true;
        playing = false;
        handler.removeCallbacks(tick);
    }
}

/*
 * Bridges a video editor's player to a simpler PlayerListener. Control calls are forwarded to the
 * editor. The editor's play-time callbacks arrive because the constructor registers this object,
 * and they are relayed to the listener. With a null editor, control calls do nothing, isPlaying is
 * false and time queries return 0, and no callbacks are registered.
 */
package com.drarotro.VNICore.data;

import com.kwai.bigshot.videoeditor.model.SmartTime;
import com.kwai.editor_module.sdk.player.listener.PlayTimeListener;
import com.drarotro.videostudio.ui.editor.VideoEditMediator;

import java.util.concurrent.TimeUnit;

public class PlayerAdapter implements PlayTimeListener {
    public interface PlayerListener {
        void onPlay();

        void onProgress(double currentTime, double total);

        void onPause();

        void onStop();

        void onComplete();
    }

    private VideoEditMediator editor;
    private PlayerListener listener;


    public PlayerAdapter(VideoEditMediator editor, PlayerListener listener) {
        this.editor = editor;
        // Callbacks reach this adapter only when an editor was supplied here.
        if (editor != null)
            this.editor.addPlayTimeListener(this);
        this.listener = listener;
    }

    /**
     * pause, stop, play, resume and isPlaying lock on this adapter, but seekTo and the time
     * getters do not.
     */
    public synchronized void pause() {
        if (editor != null) {
            editor.pause();
        }
    }

    public synchronized void stop() {
        if (editor != null) {
            editor.pause();
        }
    }

    public synchronized void play() {
        if (editor != null)
            editor.play();
    }

    public void seekTo(double time) {
        if (editor != null)
            editor.seekTo(new SmartTime(time, TimeUnit.SECONDS));
    }

    public synchronized boolean isPlaying() {
        if (editor != null) {
            return editor.isPlaying();
        }
        return false;
    }


    public synchronized void resume() {
        if (editor != null) {
            editor.play();
        }
    }

    public double getCurrentTime() {
        if (this.editor != null) {
            // Player time is converted to seconds, the same unit seekTo accepts.
            return this.editor.getPlayerTime().toSecond();
        }
        return 0;

    }

    public double getDuration() {
        if (this.editor != null) {
            return this.editor.getDuration();
        }
        return 0;
    }

    @Override
    public void onPlay() {
        if (listener != null)
            listener.onPlay();
    }

    @Override
    public void onPause() {
        if (listener != null)
            listener.onPause();
    }

    @Override
    public void onTimeUpdate(double currentTime, double total) {
        // currentTime and total are passed to onProgress unchanged.
        if (listener != null) {
            listener.onProgress(currentTime, total);
        }
    }

    @Override
    public void onEnd() {
        // The editor's end event reaches the listener as onStop.
        if (listener != null)
            listener.onStop();
    }

    /**
     * Frame render events are not forwarded to the listener.
     */
    @Override
    public void onFrameRender() {

    }

    @Override
    public void onError() {
        // Player errors reach the listener as onComplete, so the listener cannot tell them apart
        // from a normal finish.
        if (listener != null)
            listener.onComplete();
    }
}

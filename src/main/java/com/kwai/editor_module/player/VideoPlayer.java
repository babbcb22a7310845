/*
 * Defines the player API the editor uses; the create factory returns the PreviewVideoPlayer
 * implementation, and the enums and event type below are what that implementation emits on its
 * streams.
 */
package com.kwai.editor_module.player;

import android.content.Context;

import com.kwai.video.editorsdk2.IPreviewTexture;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import io.reactivex.Flowable;

public abstract class VideoPlayer {
    public static PreviewVideoPlayer create(Context context, IPreviewTexture previewTexture) {
        // Because the application context is passed, the player does not keep the caller's own
        // context referenced.
        return new PreviewVideoPlayer(context.getApplicationContext(), previewTexture);
    }

    public enum PlayStatus {
        LOADED,
        PLAY,
        PAUSE,
        END,
        ERROR
    }

    /**
     * seek and playback time updates emit SEEKTO; USER reaches the stream only through
     * seekWithAction.
     */
    public enum PlayerAction {
        SEEKTO,
        USER
    }

    /**
     * Pairs a status with the player that raised it.
     */
    public static class PlayerEvent {
        public PlayStatus status;
        public PreviewPlayer player;

        public PlayerEvent(PlayStatus status, PreviewPlayer player) {
            this.status = status;
            this.player = player;
        }
    }

    public abstract void setLoop(boolean loop);
    public abstract void play();
    public abstract void pause();
    public abstract void seek(double timePoint);
    public abstract double getCurrentTime();
    public abstract void release();
    public abstract void setProject(EditorSdk2.VideoEditorProject project);
    public abstract EditorSdk2.VideoEditorProject getProject();
    public abstract Flowable<PlayerAction> getPlayerActionStream();
}

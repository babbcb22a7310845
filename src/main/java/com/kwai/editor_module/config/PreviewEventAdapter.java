/*
 * Gives empty bodies for the preview player callbacks listed here, so a subclass overrides only
 * the events it cares about and can still be passed wherever a PreviewEventListener is expected,
 * such as PreviewVideoPlayer.setEventListener.
 */
package com.kwai.editor_module.config;

import com.kwai.video.editorsdk2.PreviewEventListener;
import com.kwai.video.editorsdk2.PreviewPlayer;

/**
 * The class is abstract, so it is used only through a subclass, even though none of these methods
 * has to be overridden.
 */
public abstract class PreviewEventAdapter implements PreviewEventListener {

    @Override
    public void onFrameRender(PreviewPlayer previewPlayer, double v, long[] longs) {

    }

    @Override
    public void onLoadedData(PreviewPlayer previewPlayer) {

    }

    @Override
    public void onPlay(PreviewPlayer previewPlayer) {

    }

    @Override
    public void onPause(PreviewPlayer previewPlayer) {

    }

    @Override
    public void onWaiting(PreviewPlayer previewPlayer) {

    }

    @Override
    public void onPlaying(PreviewPlayer previewPlayer) {

    }

    @Override
    public void onSeeking(PreviewPlayer previewPlayer) {

    }

    @Override
    public void onSeeked(PreviewPlayer previewPlayer) {

    }

    @Override
    public void onError(PreviewPlayer previewPlayer) {

    }

    @Override
    public void onTimeUpdate(PreviewPlayer previewPlayer, double v) {

    }

    @Override
    public void onEnd(PreviewPlayer previewPlayer) {

    }

    @Override
    public void onSlideShowReady(PreviewPlayer previewPlayer) {

    }

}

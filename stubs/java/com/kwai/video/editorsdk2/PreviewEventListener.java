// A stand-in for the EditorSdk2 engine's preview event callbacks (the engine is native).
package com.kwai.video.editorsdk2;

public interface PreviewEventListener {
    default void onFrameRender(PreviewPlayer player, double renderPos, long[] layerIds) {}
    default void onLoadedData(PreviewPlayer player) {}
    default void onPlay(PreviewPlayer player) {}
    default void onPause(PreviewPlayer player) {}
    default void onWaiting(PreviewPlayer player) {}
    default void onPlaying(PreviewPlayer player) {}
    default void onSeeking(PreviewPlayer player) {}
    default void onSeeked(PreviewPlayer player) {}
    default void onError(PreviewPlayer player) {}
    default void onTimeUpdate(PreviewPlayer player, double currentTime) {}
    default void onEnd(PreviewPlayer player) {}
    default void onSlideShowReady(PreviewPlayer player) {}
    default void onHasNoFaceWarning(PreviewPlayer player) {}
    default void onEndNoFaceWarning(PreviewPlayer player) {}
}

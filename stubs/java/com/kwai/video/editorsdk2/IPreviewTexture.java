// A stand-in for the EditorSdk2 engine's preview surface contract (the engine renders with GL).
package com.kwai.video.editorsdk2;

public interface IPreviewTexture {
    void setPreviewPlayer(PreviewPlayer player);
    PreviewPlayer getPreviewPlayer();
    void onPause();
    void onResume();
}

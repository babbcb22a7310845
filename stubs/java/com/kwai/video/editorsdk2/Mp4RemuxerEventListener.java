// A stand-in for the EditorSdk2 engine's remux callbacks (the remuxer is native).
package com.kwai.video.editorsdk2;

public interface Mp4RemuxerEventListener {
    void onProgress(RemuxTask task, double progress);
    void onFinished(RemuxTask task);
    void onError(RemuxTask task, int errorCode, String message);
    void onCancelled(RemuxTask task);
}

// A stand-in for ClipKit's post job callbacks.
package com.kwai.video.clipkit.post;

public interface ClipPostListener {
    void onStatusChange(String taskId, ClipPostStatus status, ClipPostResult result, ClipPostException exception);
    void onProgress(String taskId, double mainProgress, double subProgress, double totalProgress);
    void onCancel(String taskId);
}

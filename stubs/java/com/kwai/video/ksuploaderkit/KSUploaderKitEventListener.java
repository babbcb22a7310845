// A stand-in for the KS uploader kit's callbacks.
package com.kwai.video.ksuploaderkit;

import com.ks.ksuploader.KSUploaderCloseReason;

public interface KSUploaderKitEventListener {
    void onProgress(double progress);
    void onComplete(KSUploaderKitCommon.Status status, int errorCode, String uploadToken);
    void onStateChanged(KSUploaderKitCommon.Status status);
    void onUploadFinished(KSUploaderCloseReason reason, long status, String uploadToken, String taskId,
                          String filePath, String response);
}

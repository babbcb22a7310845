// Stand-in for the KwaiLog SDK's UploadListener: one upload attempt's outcome. Success and
// progress go on to the app's callback; failures are for the subclass to handle.
package com.kwai.logger.upload;

import com.kwai.logging.KwaiLog;

public abstract class UploadListener {
    private final UploadCallback callback;

    public UploadListener(UploadCallback callback) {
        this.callback = callback;
    }

    /** The request failed on the way (I/O or an HTTP error status): may be retried. */
    public abstract void onHttpFailure();

    public void onSuccess(String token) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void onProgress(long total, long uploaded) {
        if (callback != null) {
            callback.onProgress(uploaded, total);
        }
    }

    public void onFailure(int errCode, String errMsg) {
        KwaiLog.logWarn("upload", errCode + " " + errMsg);
    }
}

// Stand-in for the KwaiLog SDK's upload callback (the app's sources once named it
// com.kwai.logger.d): each hook does nothing unless overridden.
package com.kwai.logger.upload;

public interface UploadCallback {
    default void onSuccess() {
    }

    default void onProgress(long current, long total) {
    }

    default void onFailure(int errCode, String errMsg) {
    }
}

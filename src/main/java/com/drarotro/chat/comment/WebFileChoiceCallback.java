package com.drarotro.chat.comment;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * A web page's pending file choice (WebViewActivity): the page's callback and the paths the camera
 * writes a photo or a video to, read back when the chooser returns.
 */
public class WebFileChoiceCallback {
    private final ValueCallback<Uri[]> callBack;
    private final String imageValueCallBackPath;
    private final String videoValueCallBackPath;

    public WebFileChoiceCallback(ValueCallback<Uri[]> callBack, String imageValueCallBackPath,
            String videoValueCallBackPath) {
        this.callBack = callBack;
        this.imageValueCallBackPath = imageValueCallBackPath;
        this.videoValueCallBackPath = videoValueCallBackPath;
    }

    public ValueCallback<Uri[]> getCallBack() {
        return callBack;
    }

    public String getImageValueCallBackPath() {
        return imageValueCallBackPath;
    }

    public String getVideoValueCallBackPath() {
        return videoValueCallBackPath;
    }
}

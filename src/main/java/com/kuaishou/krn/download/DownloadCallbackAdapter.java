/*
 * Gives empty bodies to the DownloadListener callbacks, so callers such as anonymous listeners
 * override only the events they need.
 */
package com.kuaishou.krn.download;

import java.io.File;

public class DownloadCallbackAdapter implements DownloadListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onSuccess(File bundleFile) {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onFinish() {

    }
}

/*
 * Callback contract reporting a download's start, progress, failure, or success with the zip path.
 */
package com.drarotro.model;

public interface DataDownloadCallback {
    void downloadComplete(String zipPath);

    void downloadError();

    void downloading();

    void downloadingProgress(float progress);
}

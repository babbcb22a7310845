/*
 * Callback that receives the new index when a page changes.
 */
package com.kwai.photopick.album.loader;

public interface PageIndexListener {
    void onPageChanged(int index);
}

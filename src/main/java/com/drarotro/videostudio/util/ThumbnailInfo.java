package com.drarotro.videostudio.util;

import android.graphics.Bitmap;

/** One decoded frame: the file it was written to, how long it shows (ms), and its bitmap if kept. */
public class ThumbnailInfo {
    private String path;
    private long duration;
    private Bitmap bitmap;

    public ThumbnailInfo(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

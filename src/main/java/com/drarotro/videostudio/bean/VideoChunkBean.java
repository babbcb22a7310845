/*
 * Describes one video chunk by path, a time offset, a closest time and revertPath, plus an
 * in-memory Bitmap; instances sort by timeMs.
 */
package com.drarotro.videostudio.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VideoChunkBean implements Serializable, Comparable<VideoChunkBean> {


    private String path;
    //相对TrimIn的时间
    private long timeMs;
    private long closestTimeMs;
    private String revertPath;

    /**
     * Transient, so Java serialization skips it and a deserialized copy has a null bitmap until
     * setBitmap is called again.
     */
    private transient Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTimeMs() {
        return timeMs;
    }

    public void setTimeMs(long timeMs) {
        this.timeMs = timeMs;
    }

    public long getClosestTimeMs() {
        return closestTimeMs;
    }

    public void setClosestTimeMs(long closestTimeMs) {
        this.closestTimeMs = closestTimeMs;
    }

    public String getRevertPath() {
        return revertPath;
    }

    public void setRevertPath(String revertPath) {
        this.revertPath = revertPath;
    }

    /**
     * Ascending by timeMs via the sign of the long difference; e.g. 500 against 200 gives 1.
     */
    @Override
    public int compareTo(VideoChunkBean o) {
        long value = getTimeMs() - o.getTimeMs();
        if (value > 0) {
            return 1;
        } else if (value < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}

/*
 * Holds one media-store item for the album picker, together with the editor's clip settings for
 * it. Two constructors fill the store fields, and the shorter one delegates to the longer with no
 * album or artist and a zero duration. Store fields other than path and duration have no setter,
 * so they are fixed after construction; path, duration, the delete flag and the clip settings can
 * be changed later. isEquals compares two selections by file path only, and compareTo sorts by
 * date, newest first.
 */
package com.drarotro.videostudio.bean;

import com.drarotro.videostudio.util.ThumbnailInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One video (type 0) or picture (type 1) of the device's media store, as the album lists it, with
 * the clip settings the editor keeps for it once picked (start, length, viewport). The natural
 * order is newest first.
 */
public class PhotoBean implements Serializable, Comparable<PhotoBean> {
    /**
     * isVideo tests only for this value, so any type other than 0, including an unknown one,
     * counts as not a video.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;

    private int id;
    private String title;
    private String album;
    private String artist;
    private String displayName;
    private String mimeType;
    private String path;
    private long size;
    private long duration;
    private long date;
    private double longitude;
    private double latitude;
    private int width;
    private int height;
    private int type;
    private boolean delTag;
    private double startTime;
    private double chunkDuration;
    /**
     * Kept by reference: the setter stores the caller's array and the getter returns that same
     * array, so a write through either side shows in both.
     */
    private float[] viewportRange;
    private List<ThumbnailInfo> frameList;

    public PhotoBean() {
    }

    public PhotoBean(int id, String title, String album, String artist, String displayName, String mimeType,
                     String path, long size, long duration, long date, double longitude, double latitude,
                     int width, int height, int type) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.date = date;
        this.longitude = longitude;
        this.latitude = latitude;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    /**
     * Album and artist are left null and duration is 0; setDuration can fill the duration in
     * later.
     */
    public PhotoBean(int id, String title, String displayName, String mimeType, String path, long size,
                     long date, double longitude, double latitude, int width, int height, int type) {
        this(id, title, null, null, displayName, mimeType, path, size, 0, date, longitude, latitude, width,
                height, type);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDate() {
        return date;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isDelTag() {
        return delTag;
    }

    public void setDelTag(boolean delTag) {
        this.delTag = delTag;
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public double getChunkDuration() {
        return chunkDuration;
    }

    public void setChunkDuration(double chunkDuration) {
        this.chunkDuration = chunkDuration;
    }

    public float[] getViewportRange() {
        return viewportRange;
    }

    public void setViewportRange(float[] viewportRange) {
        this.viewportRange = viewportRange;
    }

    /** Decoded frames of a video, when the picker has them. */
    public List<ThumbnailInfo> getFrameList() {
        return frameList;
    }

    /** True when both lists hold the same files in the same order. */
    public static boolean isEquals(List<PhotoBean> a, List<PhotoBean> b) {
        // Two null lists count as equal; a null list against a non-null one does not.
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        // Only paths are compared, position by position: [x, y] against [y, x] is false, while two
        // different beans with the same path match.
        for (int i = 0; i < a.size(); i++) {
            String pa = a.get(i).getPath();
            String pb = b.get(i).getPath();
            // Null-safe check: two null paths match, and a null path against a non-null one does
            // not.
            if (pa == null ? pb != null : !pa.equals(pb)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int compareTo(PhotoBean other) {
        // The arguments are swapped to sort descending. With this.date 200 and other.date 100 the
        // result is negative, so the newer item comes first; Long.compare also avoids the overflow
        // a subtraction could give.
        return Long.compare(other.date, date);
    }
}

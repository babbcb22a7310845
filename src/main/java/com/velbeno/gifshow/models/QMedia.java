/*
 * Holds one photo or video with its file facts and serves it to the album's view data interfaces.
 * Identity rests on id and path, with a null path treated as empty throughout, while
 * isSameResource also compares modification time and size to tell whether the file itself changed.
 */
package com.velbeno.gifshow.models;

import androidx.annotation.NonNull;

import com.velbeno.gifshow.album.vm.viewdata.DataType;
import com.velbeno.gifshow.album.vm.viewdata.MediaViewData;
import com.velbeno.gifshow.album.vm.viewdata.ThumbnailItem;
import com.velbeno.gifshow.album.vm.viewdata.ViewData;

import java.io.File;

/**
 * A photo or video of the device, as read from MediaStore. type is TYPE_IMAGE (0) or TYPE_VIDEO (1).
 */
public class QMedia implements MediaViewData, ThumbnailItem {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    public long id;
    public String path;
    public long duration;
    public long created;
    public long mModified;
    public int type;
    public int width;
    public int height;
    public long mSize;
    public float mRatio;
    public File mThumbnailFile;
    public int position = -1;
    public long mClipDuration;
    public String mAlbum;

    public QMedia() {
    }

    public QMedia(long id, String path, long duration, long created, int type) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.created = created;
        this.type = type;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    /** The same file in the same version: path, modification time and size agree. */
    public boolean isSameResource(QMedia other) {
        // A null path never matches, not even another null path.
        return other != null && path != null && path.equals(other.path)
                && mModified == other.mModified && mSize == other.mSize;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // The ratio is width over height, e.g. 1920 by 1080 gives about 1.78; a zero or negative
        // height gives 0 instead of dividing by it.
        mRatio = height > 0 ? 1f * width / height : 0;
    }

    @NonNull
    @Override
    public String getPath() {
        return path == null ? "" : path;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getClipDuration() {
        // A clip length of zero or less means none was set, so the full duration is used, e.g.
        // clip 0 and duration 15000 give 15000.
        return mClipDuration > 0 ? mClipDuration : duration;
    }

    @Override
    public void setClipDuration(long clipDuration) {
        mClipDuration = clipDuration;
    }

    @NonNull
    @Override
    public DataType getDataType() {
        switch (type) {
            case TYPE_VIDEO:
                return DataType.VIDEO;
            case TYPE_IMAGE:
                return DataType.IMAGE;
            // Any other type number shows as CUSTOM.
            default:
                return DataType.CUSTOM;
        }
    }

    @Override
    public float getRatio() {
        return mRatio;
    }

    @NonNull
    @Override
    public String getTypeLoggerStr() {
        return getDataType().name();
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public long getSize() {
        return mSize;
    }

    @Override
    public File getThumbnailFile() {
        return mThumbnailFile;
    }

    @Override
    public boolean contentEquals(@NonNull ViewData viewData) {
        // Equal objects, or any two view data items with the same path, count as the same content.
        return equals(viewData) || getPath().equals(viewData.getPath());
    }

    @Override
    public boolean objectEquals(@NonNull ViewData viewData) {
        // Only the very same instance counts.
        return this == viewData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so a subclass instance such as EmptyQMedia never equals
        // a plain QMedia with the same id and path.
        if (!(o instanceof QMedia) || o.getClass() != getClass()) {
            return false;
        }
        QMedia other = (QMedia) o;
        return id == other.id && getPath().equals(other.getPath());
    }

    @Override
    public int hashCode() {
        // Built from the same id and null-safe path as equals, so equal items hash alike.
        return 31 * Long.hashCode(id) + getPath().hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "QMedia{id=" + id + ", path='" + path + "', type=" + type + ", duration=" + duration + '}';
    }
}

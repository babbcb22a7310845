/*
 * Represents one album item (image, video, music or another type code) with its path, duration,
 * creation time, size and favorite/download state, and adapts it to the album view-data
 * interfaces. Identity rests on albumID, which setAlbumID fills from id, or from path when id is
 * empty, the first time either is non-empty. The constructors, setId and setPath call it, and
 * equals and hashCode compare only that value. Most setters return this, so values can be chained
 * after create().
 */
package com.kwai.photopick.album.entity;

import android.text.TextUtils;

import com.velbeno.gifshow.album.vm.viewdata.DataType;
import com.velbeno.gifshow.album.vm.viewdata.MediaViewData;
import com.velbeno.gifshow.album.vm.viewdata.ThumbnailItem;
import com.velbeno.gifshow.album.vm.viewdata.ViewData;

import java.io.File;
import java.io.Serializable;

public class Media implements MediaViewData, ThumbnailItem, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public @interface MediaType {
    }

    /**
     * Type codes stored in type. getDataType and getTypeLoggerStr give TYPE_VIDEO and TYPE_IMAGE
     * their own kinds and map every other code, TYPE_MUSIC included, to the custom kind.
     */
    public static final int TYPE_IMAGE = 0x00000000;

    public static final int TYPE_VIDEO = 0x00000001;

    public static final int TYPE_MUSIC = 0x00000002;

    public static final int TYPE_UNKNOWN = -1;

    /**
     * Objects made through create() start with a null albumID. Such an object equals only itself,
     * and hashes to 0, until setId or setPath supplies a non-empty value.
     */
    private Media() {
    }

    /**
     * Both constructors derive albumID from id, falling back to path. If both are null or empty, a
     * stack trace is printed and albumID stays null.
     */
    public Media(String id, String path, long duration, long created, int type) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.created = created;
        this.type = type;
        setAlbumID();
    }

    public Media(final String id, final String path, long duration, final long created, final int type,
        final int width, final int height) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.created = created;
        this.type = type;
        this.width = width;
        this.height = height;
        setAlbumID();
    }

    public static Media create() {
        return new Media();
    }

    /**
     * These public fields can be assigned directly. Doing so for id or path bypasses setAlbumID,
     * so identity does not follow such an assignment.
     */
    public String id;

    public String path;

    /**
     * Held as a double so fractional values survive. getDuration casts to long, truncating toward
     * zero, so 1500.9 becomes 1500.
     */
    public double duration;

    public long created;

    public int type;

    public int width;

    public int height;

    private String name;

    private String artist;

    private String mediaUrl;

    private String albumArtUrl;

    private int mediaStatus;

    private boolean isFavoriteItem = false;

    private String hash;

    private String ext;

    private boolean isDownloading = false;

    private int favoriteType;

    private int downloadProgress = 0;

    private String catergoryTitle;

    /**
     * Written once from id or path and not replaced afterwards, because setAlbumID only writes it
     * while it is empty. For example, a Media built with id "42" keeps albumID "42" after
     * setId("43"), so it still equals other items keyed "42".
     */
    private String albumID;

    @Override
    public String getPath() {
        return path;
    }

    public Media setPath(String path) {
        this.path = path;
        setAlbumID();
        return this;
    }

    @Override
    public long getDuration() {
        return (long) duration;
    }

    public double getAccurateDuration() {
        return duration;
    }

    public Media setDuration(double duration) {
        this.duration = duration;
        return this;
    }

    public long getCreated() {
        return created;
    }

    public Media setCreated(long created) {
        this.created = created;
        return this;
    }


    public int getType() {
        return type;
    }

    public Media setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public Media setWidth(int width) {
        this.width = width;
        return this;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public Media setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getId() {
        return id;
    }

    public Media setId(String id) {
        this.id = id;
        setAlbumID();
        return this;
    }

    public String getName() {
        return name;
    }

    public Media setName(String name) {
        this.name = name;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public Media setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public Media setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    public String getAlbumArtUrl() {
        return albumArtUrl;
    }

    public Media setAlbumArtUrl(String albumArtUrl) {
        this.albumArtUrl = albumArtUrl;
        return this;
    }

    public int getMediaStatus() {
        return mediaStatus;
    }

    public Media setMediaStatus(int mediaStatus) {
        this.mediaStatus = mediaStatus;
        return this;
    }

    public String getHash() {
        return hash;
    }

    public Media setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public Media setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public boolean isFavorite() {
        return isFavoriteItem;
    }

    public Media setFavorite(boolean isFavoriteItem) {
        this.isFavoriteItem = isFavoriteItem;
        return this;
    }

    public boolean getDownloading() {
        return isDownloading;
    }

    public Media setDownloading(boolean downloading) {
        isDownloading = downloading;
        return this;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public Media setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
        return this;
    }

    public String getCategoryTitle() {
        return catergoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.catergoryTitle = categoryTitle;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int progress) {
        this.downloadProgress = progress;
    }

    @Override
    public String toString() {
        return "Media{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", created=" + created +
                ", type=" + type +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    /**
     * Shallow copy: field values are copied, with strings shared, and albumID is copied too, so
     * the clone equals the original and has the same hash.
     */
    @Override
    public Media clone() {
        try {
            return (Media) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    @Override
    public long getClipDuration() {
        return getDuration();
    }
    
    /**
     * The long clip duration widens into the double duration field. Reading it back goes through
     * getDuration, which truncates.
     */
    @Override
    public void setClipDuration(long clipDuration) {
        setDuration(clipDuration);
    }
    
    @Override
    public DataType getDataType() {
        switch(type) {
            case TYPE_VIDEO:
                return DataType.VIDEO;
            case TYPE_IMAGE:
                return DataType.IMAGE;
            default:
                return DataType.CUSTOM;
        }
    }
    
    /**
     * Width divided by height as a float, or 0 when height is 0 or negative. For example, 1920 by
     * 1080 gives about 1.78.
     */
    @Override
    public float getRatio() {
        return height > 0 ? 1.0f * width / height : 0;
    }
    
    @Override
    public String getTypeLoggerStr() {
        switch (type) {
            case Media.TYPE_VIDEO:
                return "VIDEO";
            case Media.TYPE_IMAGE:
                return "IMAGE";
            case Media.TYPE_MUSIC:
            default:
                return "CUSTOM";
        }
    }
    
    /**
     * equals and hashCode both read only albumID, which keeps them consistent for hash-based
     * collections.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (obj instanceof Media) {
            // Only albumID is compared. A null albumID matches no other item.
            return this.albumID != null && this.albumID.equals(((Media) obj).albumID);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return this.albumID == null ? 0 : this.albumID.hashCode();
    }
    
    /**
     * Does nothing once albumID is non-empty. Otherwise it takes id if non-empty, else path. With
     * neither, it builds and catches an exception only to print its stack trace, so no error
     * reaches the caller.
     */
    private void setAlbumID() {
        if (TextUtils.isEmpty(albumID)) {
            if (!TextUtils.isEmpty(id)) {
                albumID = id;
            } else if (!TextUtils.isEmpty(path)) {
                albumID = path;
            } else {
                try {
                    throw new Exception("Invalid Album ID");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True when the albumIDs match, and otherwise when the other item's path equals this one's. So
     * two items with different ids but the same file count as the same content.
     */
    @Override
    public boolean contentEquals(ViewData viewData) {
        if (equals(viewData)) {
            return true;
        }
        return viewData.getPath().equals(getPath());
    }

    @Override
    public int getPosition() {
        return 1;
    }

    @Override
    public long getSize() {
        return 1L;
    }

    @Override
    public File getThumbnailFile() {
        return null;
    }

    @Override
    public boolean objectEquals(ViewData viewData) {
        return true;
    }
}

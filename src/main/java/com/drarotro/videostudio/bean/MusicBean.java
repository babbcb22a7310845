/*
 * A serializable holder that carries a track both as the server lists it and as it is downloaded
 * and chosen in the app: remote urls, a local path, selection and several progress counters sit
 * side by side, and only downloadType has a non-zero default.
 */
package com.drarotro.videostudio.bean;

/** A music, sound effect or recorded track, as listed and as added to the project. type: 0 music, 3 sound effect, 5 recording. */
public class MusicBean implements java.io.Serializable {
    private long id;
    private long typeId;
    /**
     * title and desc are plain text, null until set.
     */
    private String title;
    private String desc;
    private String coverUrl;
    private String resourceUrl;
    /**
     * path is kept apart from resourceUrl and coverUrl; nothing here links them.
     */
    private String path;
    /**
     * duration is held as a String and stored as given.
     */
    private String duration;
    private long albumId;
    private String tag;
    private int type;
    /** 0 while downloading, 2 once on disk; a bean starts as not downloaded (1). */
    private int downloadType = 1;
    /**
     * select starts false, so a new bean is unselected.
     */
    private boolean select;
    /**
     * progress, totleProgress and downProgress are three separate ints, each starting at 0;
     * setting one never changes another.
     */
    private int progress;
    /**
     * The totleProgress spelling is part of the accessor names and of the serialized form, so
     * renaming it affects callers and stored data.
     */
    private int totleProgress;
    private int downProgress;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDownloadType() {
        return downloadType;
    }

    /**
     * Any int is accepted; values other than 0, 1 and 2 are not rejected here.
     */
    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    /**
     * isSelect and getSelect both read this one field.
     */
    public boolean isSelect() {
        return select;
    }

    /** Kotlin's `select` property. */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The download percentage (0..100) kept for a row that scrolls back in. */
    public int getDownProgress() {
        return downProgress;
    }

    /**
     * Stored as given; nothing here clamps it to 0..100.
     */
    public void setDownProgress(int downProgress) {
        this.downProgress = downProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotleProgress() {
        return totleProgress;
    }

    public void setTotleProgress(int totleProgress) {
        this.totleProgress = totleProgress;
    }

}

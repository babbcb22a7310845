/*
 * Immutable record of one scanned music file: the constructor sets all seven final fields once,
 * and the getters return them unchanged.
 */
package com.drarotro.videostudio.bean.scanbean;

/** A music file found on the device: display name, path, album, artist, size (bytes), duration (ms), album id. */
public class Music {
    private final String name;
    private final String path;
    private final String album;
    private final String artist;
    private final long size;
    /**
     * Duration is an int while size and albumId are longs; in milliseconds an int holds up to
     * about 24.8 days.
     */
    private final int duration;
    private final long albumId;

    public Music(String name, String path, String album, String artist, long size, int duration, long albumId) {
        this.name = name;
        this.path = path;
        this.album = album;
        this.artist = artist;
        this.size = size;
        this.duration = duration;
        this.albumId = albumId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getArtist() {
        return artist;
    }

    public int getDuration() {
        return duration;
    }

    public long getAlbumId() {
        return albumId;
    }
}

package com.velbeno.gifshow.models;

import java.io.Serializable;

/**
 * One folder of the album list: its name, its directory path, the newest item as cover and the item count.
 */
public class AlbumItem implements Serializable {
    public String name;
    public String path;
    public String coverPath;
    public int count;

    public AlbumItem() {
    }

    public AlbumItem(String name, String path, String coverPath, int count) {
        this.name = name;
        this.path = path;
        this.coverPath = coverPath;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }
}

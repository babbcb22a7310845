/*
 * Holds an album's name, path, surface string and file count. Albums are ordered by name using a
 * default-locale Collator shared by all instances.
 */
package com.kwai.photopick.album.entity;

import java.io.Serializable;
import java.text.Collator;

public class QAlbum implements Serializable, Comparable<QAlbum> {

    private static Collator NAME_COLLATOR = Collator.getInstance();

    private String mName;

    private String mPath;

    private String mSurface;

    private int mNumOfFiles;
    
    public QAlbum(String name, String path) {
        mName = name;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPath() {
        return mPath;
    }

    public String getSurface() {
        return mSurface;
    }

    public void setSurface(String surface) {
        mSurface = surface;
    }

    public int getNumOfFiles() {
        return mNumOfFiles;
    }

    public void setNumOfFiles(int numOfFiles) {
        mNumOfFiles = numOfFiles;
    }

    /**
     * Compares names only, so two albums with equal names but different paths compare as 0.
     */
    @Override
    public int compareTo(QAlbum another) {
        return NAME_COLLATOR.compare(mName, another.mName);
    }
}

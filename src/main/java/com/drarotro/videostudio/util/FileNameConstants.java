package com.drarotro.videostudio.util;

/**
 * Name endings of the files the editor writes; callers put a time stamp and "_" in front of them
 * (e.g. "1700000000000_export.mp4").
 */
public final class FileNameConstants {
    /** An exported video before it is copied to the album. */
    public static final String VIDEO_FILE_SUFFIX = "export.mp4";
    /** The cover frame written for an export. */
    public static final String COVER_FILE_SUFFIX = "cover.jpg";
    /** A frame picked as a cover from a video. */
    public static final String IMAGE_SUFFIX = "image.jpg";

    private FileNameConstants() {
    }
}

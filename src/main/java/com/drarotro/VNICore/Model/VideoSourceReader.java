package com.drarotro.VNICore.Model;

import android.content.Context;

import com.drarotro.VNICore.exceptions.InvalidVideoSourceException;

import java.io.IOException;

/** Opens a video file as a source and reads its length; a missing or unreadable file is an invalid source. */
public class VideoSourceReader {
    private final MediaFile mediaFile;

    private VideoSourceReader(MediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    public static VideoSourceReader open(String path, Context context) throws InvalidVideoSourceException {
        if (path == null) {
            throw new InvalidVideoSourceException("no video path");
        }
        try {
            return new VideoSourceReader(MediaFile.create(path, context));
        } catch (IOException e) {
            throw new InvalidVideoSourceException("cannot read video " + path, e);
        }
    }

    /** Length in seconds. */
    public float getDuration() {
        return (float) mediaFile.getDuration().getSecond();
    }
}

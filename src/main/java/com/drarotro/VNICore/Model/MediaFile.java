package com.drarotro.VNICore.Model;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.drarotro.VNICore.Time.CMTime;

import java.io.File;
import java.io.IOException;

/** A media file on disk and its length, read from its metadata. */
public class MediaFile {
    private final String path;
    private final CMTime duration;

    private MediaFile(String path, CMTime duration) {
        this.path = path;
        this.duration = duration;
    }

    /** Throws IOException when the file is missing; a file without a readable length lasts 0. */
    public static MediaFile create(String path, Context context) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("no media file at " + path);
        }
        long ms = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) ms = Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            ms = 0;
        } finally {
            retriever.release();
        }
        return new MediaFile(path, new CMTime(ms, 1000));
    }

    public String getPath() {
        return path;
    }

    public CMTime getDuration() {
        return duration;
    }
}

/*
 * Registers a finished MP4 video with the system media library. Below Android 10 it inserts a
 * media store row built from the file's name, its size, a single timestamp and the duration read
 * by MediaMetadataRetriever. On every version it then broadcasts a scan request and starts a
 * MediaScanner scan of the same path.
 */
package com.drarotro.videostudio.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

public class MediaStoreUtils {
    /**
     * Inserts a MediaStore row (before Android 10), then also broadcasts a scan intent and starts a MediaScanner scan
     * for the same path. The scan result is ignored.
     */
    public static void addVideoToMediaStore(Activity activity, String videopath) {

        File file = new File(videopath);

        ContentResolver localContentResolver = activity.getContentResolver();
        Uri uri = null;
        // From Android 10 the media store takes no file path (_data) from apps; there the scan adds the file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // All three date columns get this same current-time value.
            ContentValues localContentValues = getVideoContentValues(activity, file, System.currentTimeMillis());
            uri = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
        }
        // On Android 10 and later uri is still null here, so the broadcast carries no data; on
        // older versions it carries the inserted row's URI, which is also null when the insert
        // fails.
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));

        // The MIME type is fixed to video/mp4 whatever the file contains.
        MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{videopath},
                new String[] { "video/mp4" }, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
    }

    public static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        // Title and display name are both the bare file name, e.g. "clip.mp4".
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        // File.length() gives 0 when the file does not exist.
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(paramFile.getPath());
            // extractMetadata gives the duration in milliseconds as text; when the value is
            // missing or the source cannot be opened, the exception is caught and duration stays
            // 0.
            duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released in finally whether or not reading succeeded, and a
                // failure while releasing is only printed.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        localContentValues.put(MediaStore.Video.Media.DURATION, duration);
        return localContentValues;
    }
}

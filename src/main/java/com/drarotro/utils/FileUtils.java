package com.drarotro.utils;

import java.io.File;
import java.io.IOException;

/**
 * The app's file helpers: its working folders (made on first use), whole-file reads and the name
 * part of a path or address.
 */
public class FileUtils {

    /** Makes the folder (and its parents) when missing and gives the path back unchanged. */
    public static String getPathWithMakeDirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /** The whole file as UTF-8 text; a missing or unreadable file throws IOException. */
    public static String readFileToString(String path) throws IOException {
        return com.kwai.common.io.FileUtils.readText(path);
    }

    /** The name part of a path or address, e.g. "song.mp3" for "/sdcard/music/song.mp3". */
    public static String getFileName(String path) {
        return com.kwai.common.io.FileUtils.getFileName(path);
    }

    // --- added for H4: the export's cache and album files (ExportVideoPresenter) ---
    /** The app's cache folder. */
    public static String getCacheDir() {
        return com.kwai.modules.AppGlobals.getGlobalContext().getCacheDir().getAbsolutePath();
    }

    /** A new path, named by the current time, in the system album's Camera folder (made when missing). */
    public static String createTempFilePath() {
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DCIM), "Camera");
        return getPathWithMakeDirs(dir.getAbsolutePath()) + File.separator
                + System.currentTimeMillis() + ".mp4";
    }

    public static boolean deleteFile(File file) {
        return com.kwai.common.io.FileUtils.deleteFile(file);
    }

    /** Copies src to dst on the calling thread and reports dst, or the error's message. */
    public static void copyFile(String src, String dst, CopyCallback callback) {
        try {
            com.kwai.common.io.FileUtils.copyFile(new File(src), new File(dst));
            callback.onSuccess(dst);
        } catch (IOException | RuntimeException e) {
            callback.onFailure(e.getMessage());
        }
    }

    public interface CopyCallback {
        void onSuccess(String newPath);

        void onFailure(String errorMessage);
    }
}

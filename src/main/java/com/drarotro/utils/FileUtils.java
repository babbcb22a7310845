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

    /** A new path for a video saved to the phone's album: "VIDEO_<time>.mp4" in the album folder. */
    public static String createVideoPath() {
        String dir = getPathWithMakeDirs(com.kwai.bigshot.utils.AlbumPathUtils.getAlbumSavePath());
        return dir + "VIDEO_" + System.currentTimeMillis() + ".mp4";
    }

    /** The app's cache folder. */
    public static String getCacheDir() {
        return com.kwai.modules.AppGlobals.getGlobalContext().getCacheDir().getAbsolutePath();
    }

    /** Deletes the file or folder when it is there. */
    public static boolean deleteFile(File file) {
        return com.kwai.common.io.FileUtils.deleteFile(file);
    }

    /** A new path for a saved video, in the album folder (the export's copy, scanned into the album). */
    public static String createTempFilePath() {
        return createVideoPath();
    }

    /** Copies src to dst and tells the callback the new path, or why it failed. */
    public static void copyFile(String src, String dst, CopyCallback callback) {
        try {
            com.kwai.common.io.FileUtils.copyFile(new File(src), new File(dst));
            callback.onSuccess(dst);
        } catch (IOException e) {
            callback.onFailure(e.getMessage());
        }
    }

    /** The end of a copyFile. */
    public interface CopyCallback {
        void onSuccess(String newPath);

        void onFailure(String errorMessage);
    }

    /** Where pictures the user makes are saved (e.g. a video frame picked as cover): "save" in the app's external files dir. */
    public static String getSaveDir() {
        return getPathWithMakeDirs(new File(com.drarotro.application.VniApplication.getAppContext().getExternalFilesDir(null), "save").getPath());
    }

    // --- added for ED2
    /** Where scaled copies of picked pictures go: "image/" in the app's external files dir, ending in a slash. */
    public static String getImageDir() {
        return getPathWithMakeDirs(new File(com.drarotro.application.VniApplication.getAppContext().getExternalFilesDir(null), "image").getPath()) + File.separator;
    }

    /** Scratch files (e.g. a typeset's captured snapshot): "temp/" in the app's cache folder, ending in a slash. */
    public static String getTempDir() {
        return getPathWithMakeDirs(new File(getCacheDir(), "temp").getPath()) + File.separator;
    }
}

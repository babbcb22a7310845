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

    // --- added for COVER
    /** Where pictures the user makes are saved (e.g. a video frame picked as cover): "save" in the app's external files dir. */
    public static String getSaveDir() {
        return getPathWithMakeDirs(new File(com.drarotro.application.VniApplication.getAppContext().getExternalFilesDir(null), "save").getPath());
    }
}

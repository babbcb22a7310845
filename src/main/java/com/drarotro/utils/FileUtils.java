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


    /** Unzips a (possibly password-protected) zip into toDir; the files it held, or none when it can't be read. */
    public static java.util.List<File> extract(String zipPath, String toDir, String password) {
        java.util.List<File> extracted = new java.util.ArrayList<>();
        try {
            net.lingala.zip4j.ZipFile zipFile = new net.lingala.zip4j.ZipFile(zipPath, password.toCharArray());
            if (!zipFile.isValidZipFile()) {
                return extracted;
            }
            zipFile.extractAll(toDir);
            for (net.lingala.zip4j.model.FileHeader header : zipFile.getFileHeaders()) {
                if (!header.isDirectory()) {
                    extracted.add(new File(toDir, header.getFileName()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return extracted;
    }

    /** Unpacks the zip at path into toDir (see extract). */
    public static void process(String path, String toDir, String password) {
        extract(path, toDir, password);
    }

    public static boolean exists(String path) {
        return com.kwai.common.io.FileUtils.exists(path);
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteRecursively(File file) {
        return com.kwai.common.io.FileUtils.deleteFile(file);
    }

    /** Bytes as megabytes with two decimals, e.g. "0.00MB". */
    public static String formatSize(long size) {
        return String.format(java.util.Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    /** The size of the video player's cache, as formatSize gives it. */
    public static String getVideoCacheSize(android.content.Context context) {
        return formatSize(getFolderSize(com.kwai.video.ksvodplayerkit.KSVodNativeCache.getCacheDir()));
    }

    /** The size of the downloaded materials (the material folder), as formatSize gives it. */
    public static String getMaterialCacheSize(android.content.Context context) {
        return formatSize(getFolderSize(new File(com.kwai.bigshot.utils.PathUtil.INSTANCE.getMaterialBasePath())));
    }

    /** Deletes the materials downloaded to the old folders: script images and typesets, music, effects and fonts. */
    public static void clearMaterialCache(android.content.Context context) {
        deleteFile(new File(com.drarotro.videostudio.paths.FilePaths.scriptImgDir));
        deleteFile(new File(com.drarotro.videostudio.paths.FilePaths.musicDir));
        deleteFile(new File(com.drarotro.videostudio.paths.FilePaths.effectDir));
        deleteFile(new File(com.drarotro.videostudio.paths.FilePaths.fontDir));
    }

    /** A new path for a picture made in the app (e.g. a cropped avatar): "IMG_<time>.jpg" in the cache folder. */
    public static String createTempImagePath(android.content.Context context) {
        return new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0L;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** Where scaled copies of picked pictures go: "image/" in the app's external files dir, ending in a slash. */
    public static String getImageDir() {
        return getPathWithMakeDirs(new File(com.drarotro.application.VniApplication.getAppContext().getExternalFilesDir(null), "image").getPath()) + File.separator;
    }

    /** Scratch files (e.g. a typeset's captured snapshot): "temp/" in the app's cache folder, ending in a slash. */
    public static String getTempDir() {
        return getPathWithMakeDirs(new File(getCacheDir(), "temp").getPath()) + File.separator;
    }
}

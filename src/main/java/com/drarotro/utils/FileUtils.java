package com.drarotro.utils;

import android.content.Context;
import android.os.Environment;

import com.drarotro.application.VniApplication;
import com.kwai.video.ksvodplayerkit.KSVodNativeCache;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's file helpers: its working folders (made on first use), whole-file reads and the name
 * part of a path or address, copies, deletes, folder sizes and password zips.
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

    /** Copies a file, making the target's folder; a failed copy is only printed. */
    public static void copyFile(String srcPath, String dstPath) {
        try {
            File dst = new File(dstPath);
            if (dst.getParentFile() != null) {
                dst.getParentFile().mkdirs();
            }
            com.kwai.common.io.FileUtils.copyFile(new File(srcPath), dst);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Told once a copy has ended: the new path, or why it failed. */
    public interface CopyCallback {
        void onSuccess(String newPath);

        void onFailure(String errorMessage);
    }

    public static void copyFile(String srcPath, String dstPath, CopyCallback callback) {
        try {
            File dst = new File(dstPath);
            if (dst.getParentFile() != null) {
                dst.getParentFile().mkdirs();
            }
            com.kwai.common.io.FileUtils.copyFile(new File(srcPath), dst);
            callback.onSuccess(dstPath);
        } catch (IOException e) {
            callback.onFailure(e.getMessage());
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        return com.kwai.common.io.FileUtils.deleteFile(file);
    }

    public static boolean deleteRecursively(File file) {
        return deleteFile(file);
    }

    public static boolean exists(String path) {
        return com.kwai.common.io.FileUtils.exists(path);
    }

    public static boolean isFileExists(String path) {
        return com.kwai.common.io.FileUtils.isFileExists(path);
    }

    private static Context context() {
        return VniApplication.getAppContext();
    }

    /** The app's cache folder, without a trailing separator. */
    public static String getCacheDir() {
        File dir = context().getExternalCacheDir();
        return (dir != null ? dir : context().getCacheDir()).getPath();
    }

    /** Scratch files, ending with a separator. */
    public static String getTempDir() {
        return getPathWithMakeDirs(getCacheDir() + "/temp/");
    }

    /** Pictures the editor makes, ending with a separator. */
    public static String getImageDir() {
        return getPathWithMakeDirs(getCacheDir() + "/image/");
    }

    /** Pictures taken out of imported media, ending with a separator. */
    public static String getImageCacheDir() {
        return getPathWithMakeDirs(getCacheDir() + "/image_cache/");
    }

    /** Where saved videos and pictures go: the user's chosen album folder, else DCIM/Camera. */
    public static String getSaveDir() {
        String chosen = com.kwai.bigshot.prefs.AppPreferences.getInstance().getAlbumSavePath();
        if (chosen != null && !chosen.isEmpty()) {
            return getPathWithMakeDirs(chosen);
        }
        return getPathWithMakeDirs(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getPath() + "/Camera");
    }

    /** A new video file name in the save folder. */
    public static String createVideoPath() {
        return getSaveDir() + File.separator + "vni_" + System.currentTimeMillis() + ".mp4";
    }

    /** The saved copy of an export: a new video in the save folder. */
    public static String createTempFilePath() {
        return createVideoPath();
    }

    public static String createTempImagePath(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return getPathWithMakeDirs(dir.getPath() + "/temp") + "/temp_" + System.currentTimeMillis() + ".jpg";
    }

    /** The size of a file, or of everything in a folder, in bytes. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** e.g. "0B", "512B", "1.5K", "20.0M", "1.2G". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.1fG", size / (1024f * 1024 * 1024));
    }

    /** The player's video cache, formatted. */
    public static String getVideoCacheSize(Context context) {
        return formatSize(getSize(KSVodNativeCache.getCacheDir()));
    }

    private static File materialDir(Context context) {
        return new File(context.getExternalFilesDir(null), "material");
    }

    /** Downloaded materials, formatted. */
    public static String getMaterialCacheSize(Context context) {
        return formatSize(getSize(materialDir(context)));
    }

    /** Deletes downloaded materials except the "recommend" folder, which drafts may still use. */
    public static void clearMaterialCache(Context context) {
        File[] children = materialDir(context).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (!"recommend".equals(child.getName())) {
                deleteFile(child);
            }
        }
    }

    /**
     * Unpacks a zip, password-protected or not, into a folder and gives the files it unpacked
     * (folders left out); a broken zip is only printed and gives none.
     */
    public static List<File> extract(String zipPath, String dirPath, String password) {
        List<File> files = new ArrayList<>();
        try {
            ZipFile zip = new ZipFile(zipPath);
            if (zip.isEncrypted()) {
                zip.setPassword(password.toCharArray());
            }
            zip.extractAll(dirPath);
            for (FileHeader header : zip.getFileHeaders()) {
                if (!header.isDirectory()) {
                    files.add(new File(dirPath, header.getFileName()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            files.clear();
        }
        return files;
    }

    /** Unpacks a downloaded resource zip into the folder named after it. */
    public static void process(String zipPath, String dirPath, String password) {
        extract(zipPath, dirPath, password);
    }
}

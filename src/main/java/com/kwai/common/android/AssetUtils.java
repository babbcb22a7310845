/*
 * Copies files out of the APK's assets into the file system, either one asset or a whole asset
 * folder walked recursively. Every entry point checks that it is off the main thread before
 * touching assets. A non-empty AssetManager.list result marks a folder and an empty one marks a
 * file. IOExceptions are rethrown wrapped in RuntimeException, while a destination that is a
 * regular file, or a folder passed where a file is expected, surfaces as IllegalArgumentException.
 */
package com.kwai.common.android;

import android.content.Context;
import android.content.res.AssetManager;

import com.kwai.common.android.async.ThreadUtils;
import com.kwai.common.io.FileNameUtils;
import com.kwai.common.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class AssetUtils {
    public static void copyAssets(Context context, String pathInAssets, String desPath) throws IllegalArgumentException {
        copyAssetsRecursive(context, pathInAssets, desPath, false, 0);
    }

    /**
     * level counts recursion depth from the starting path. When flat is false and level is above
     * zero, the asset path up to its first separator is dropped. So copyAssets(ctx, "fonts", "/d")
     * writes fonts/a.ttf to /d/a.ttf and fonts/sub/b.ttf to /d/sub/b.ttf. At level zero, a file
     * path such as fonts/a.ttf keeps its whole path and lands at /d/fonts/a.ttf.
     */
    private static void copyAssetsRecursive(Context context, String pathInAssets, String desPath, boolean flat, int level) throws IllegalArgumentException {
        ThreadUtils.checkNotMainThread();
        try {
            File desDir = new File(desPath);
            if (desDir.exists() && desDir.isFile()) {
                // Not caught by the handler below, so it reaches the caller.
                throw new IllegalArgumentException("destDirPath Must is a Directory instead of a regular File");
            }
            String[] assetsFileList = context.getAssets().list(pathInAssets);
            if (assetsFileList == null) {
                return;
            }
            // An empty listing is taken as a file, so a path naming nothing also reaches
            // copyAssetFile, where opening it fails with a wrapped IOException.
            if (assetsFileList.length == 0) {
                String assetsFilePath = desPath;
                if (!assetsFilePath.endsWith(File.separator)) {
                    assetsFilePath = assetsFilePath + File.separator;
                }
                if (level > 0 && !flat) {
                    assetsFilePath = assetsFilePath + pathInAssets.substring(pathInAssets.indexOf(File.separator) + 1);
                } else {
                    assetsFilePath = assetsFilePath + pathInAssets;
                }
                copyAssetFile(context, pathInAssets, assetsFilePath);
                return;
            }
            // Ensures a separator between the folder and child names passed to the recursive call.
            if (!pathInAssets.endsWith(File.separator)) {
                pathInAssets = pathInAssets + File.separator;
            }
            for (String assetsFile : assetsFileList) {
                copyAssetsRecursive(context, pathInAssets + assetsFile, desPath, flat, level + 1);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same walk with no stripping: every file goes to desPath plus its full asset path, so copying
     * "fonts" to "/d" yields /d/fonts/a.ttf and /d/fonts/sub/b.ttf.
     */
    public static void copyAssetsFlat(Context context, String pathInAssets, String desPath) throws IllegalArgumentException {
        ThreadUtils.checkNotMainThread();
        try {
            File desDir = new File(desPath);
            if (desDir.exists() && desDir.isFile()) {
                throw new IllegalArgumentException("destDirPath Must is a Directory instead of a regular File");
            }
            String[] assetsFileList = context.getAssets().list(pathInAssets);
            if (assetsFileList == null) {
                return;
            }
            if (assetsFileList.length == 0) {
                String assetsFilePath = desPath;
                if (!assetsFilePath.endsWith(File.separator)) {
                    assetsFilePath = assetsFilePath + File.separator;
                }
                copyAssetFile(context, pathInAssets, assetsFilePath + pathInAssets);
                return;
            }
            if (!pathInAssets.endsWith(File.separator)) {
                pathInAssets = pathInAssets + File.separator;
            }
            for (String assetsFile : assetsFileList) {
                copyAssetsFlat(context, pathInAssets + assetsFile, desPath);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Keeps only the asset's file name, as returned by FileNameUtils.getFileName, and places it
     * directly inside dstDirPath.
     */
    public static void copyAssetToDir(Context context, String pathInAssets, String dstDirPath) throws IllegalArgumentException {
        String filePath = dstDirPath;
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        copyAssetFile(context, pathInAssets, filePath + FileNameUtils.getFileName(pathInAssets));
    }

    public static void copyAssetFile(Context context, String pathInAssets, String dstFilePath) throws IllegalArgumentException {
        ThreadUtils.checkNotMainThread();
        try {
            AssetManager assetManager = context.getAssets();
            String[] arr = assetManager.list(pathInAssets);
            // A non-empty listing means a folder. The IllegalArgumentException below is not an
            // IOException, so it reaches the caller, also through the recursive copies.
            if (arr == null || arr.length <= 0) {
                FileUtils.copyStreamToFile(assetManager.open(pathInAssets), new File(dstFilePath));
                return;
            }
            throw new IllegalArgumentException("please input a file path instead of a folder");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

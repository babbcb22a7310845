/*
 * Builds the KRN bundle directory tree and creates it on disk. A persistent root with an internal
 * subfolder sits under the app files directory, and download and tmp folders sit under a
 * react_native folder in the cache directory.
 */
package com.kuaishou.krn.bundle;

import android.content.Context;

import com.velbeno.utility.io.FileUtils;

import java.io.File;
import java.io.IOException;

public final class BundleDirs {
    /**
     * 根目录路径
     */
    public static File rootDir;
    /**
     * 内置目录路径
     */
    public static File internalDir;
    /**
     * 下载目录路径
     */
    public static File downloadDir;
    /**
     * 临时目录路径
     */
    public static File tmpDir;

    /**
     * The static fields stay null until this runs, so it must be called before BundleFinder or any
     * other reader resolves paths from them.
     */
    public static void init(Context context) {
        rootDir = ensureDir(new File(context.getFilesDir(), "react_native"));
        internalDir = ensureDir(new File(rootDir, "internal"));

        File cacheRootDir = ensureDir(new File(context.getCacheDir(), "react_native"));
        downloadDir = ensureDir(new File(cacheRootDir, "download"));
        tmpDir = ensureDir(new File(cacheRootDir, "tmp"));
    }

    /**
     * A failed mkdir is only printed, so the returned path may not exist on disk.
     */
    private static File ensureDir(File dir) {
        if (!dir.exists()) {
            try {
                FileUtils.forceMkdir(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dir;
    }
}

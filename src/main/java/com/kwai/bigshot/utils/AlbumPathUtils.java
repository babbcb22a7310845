/*
 * Resolves the directory where photos are saved to the gallery. getAlbumSavePath reads the path
 * stored in AppPreferences; when it is empty, initAlbumSavePath derives one with
 * getCompatibleCameraPath and stores it, so the probe runs only until a path is saved.
 * getCompatibleCameraPath finds the first installed package from cameraAppPackages and picks a
 * matching folder if it exists. Otherwise it falls back to getSystemAlbumPath, which is Camera/
 * under the public DCIM directory.
 */
package com.kwai.bigshot.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.kwai.bigshot.prefs.AppPreferences;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.application.VniApplication;

import java.io.File;

/**
 * 获取系统相册路径
 */
public class AlbumPathUtils {

    /**
     * This is the fallback when the public DCIM directory does not exist, and it is computed once
     * at class load.
     */
    public static final String dcimCameraPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
    public static final String chineseCameraPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/相机/";
    /**
     * The array position of the first installed package selects a case in getCompatibleCameraPath,
     * so reordering entries changes which folder each package maps to.
     */
    public static final String[] cameraAppPackages = new String[]{"com.htc", "com.meizu.mstore", "com.sonyericsson.android.camera", "com.yulong.android.settings.backup", "com.bbk.account", "com.gionee.account"};

    public static String getSystemAlbumPath() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Both branches end with a separator, for example /storage/emulated/0/DCIM/Camera/.
        if (file.exists()) {
            return file.getAbsolutePath() + "/Camera/";
        } else {
            return dcimCameraPath;
        }
    }

    public static String getAlbumSavePath() {
        String album_save_path = AppPreferences.getInstance().getAlbumSavePath();
        if (TextUtils.isEmpty(album_save_path)) {
            album_save_path = initAlbumSavePath();
        }
        // This guarantees a trailing slash so callers can append a file name directly; for
        // example, "/sdcard/DCIM" becomes "/sdcard/DCIM/".
        if (!album_save_path.endsWith("/")) {
            album_save_path += "/";
        }
        return album_save_path;
    }

    public static String initAlbumSavePath() {
        // The preference is read again here, so a path already saved is kept and written back
        // unchanged.
        String album_save_path = AppPreferences.getInstance().getAlbumSavePath();
        ReportLogger.logInfo("SystemAlbumPathUtils", "initAlbumSavePath -> getAlbumSavePath -> " + album_save_path);
        if (TextUtils.isEmpty(album_save_path)) {
            album_save_path = getCompatibleCameraPath(VniApplication.getInstance());
            ReportLogger.logInfo("SystemAlbumPathUtils", "initAlbumSavePath -> getCompatibleCameraPath -> " + album_save_path);
        }
        // The result is saved even when it came from the preference, so later getAlbumSavePath
        // calls skip the package probe.
        AppPreferences.getInstance().setAlbumSavePath(album_save_path);
        return album_save_path;
    }

    // 根据已安装的厂商应用推断相机照片目录
    public static String getCompatibleCameraPath(Context context) {
        PackageManager pm = context.getPackageManager();
        int index = -1;
        for (int i = 0; i < cameraAppPackages.length; i++) {
            String cameraApp = cameraAppPackages[i];
            try {
                // getPackageInfo throws for a package that is not installed, and the empty catch
                // lets the loop move on to the next entry.
                PackageInfo info = pm.getPackageInfo(cameraApp, 0);
                if (info != null) {
                    index = i;
                    // The break skips the reset below, so index keeps the position of the first
                    // installed entry.
                    break;
                }
            } catch (Exception e) {
            }
            // 未找到时下标保持为 -1
            index = -1;
        }

        String exStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
        // This default is used when no package matched (index -1) or when the chosen folder does
        // not exist.
        String result = getSystemAlbumPath();
        File file;
        switch (index) {
            case 0:
                // The File(parent, child) constructor resolves these slash-prefixed names under
                // exStorage, and exists() decides whether the candidate replaces the default.
                file = new File(exStorage, "/DCIM/100MEDIA/");
                if (file.exists()) {
                    result = file.getAbsolutePath();
                }
                break;
            case 1:
                // The second entry tries Camera/ at the storage root, then DCIM/, and keeps the
                // default if neither exists.
                file = new File(exStorage, "/Camera/");
                if (file.exists()) {
                    result = file.getAbsolutePath();
                } else {
                    file = new File(exStorage, "/DCIM/");
                    if (file.exists()) {
                        result = file.getAbsolutePath();
                    }
                }
                break;
            case 2:
                file = new File(exStorage, "/DCIM/100ANDRO/");
                if (file.exists()) {
                    result = file.getAbsolutePath();
                }
                break;
            case 3:
                file = new File(exStorage, "/Camera/");
                if (file.exists()) {
                    result = file.getAbsolutePath();
                }
                break;
            case 4:
                file = new File(exStorage, "/相机/");
                if (file.exists()) {
                    result = file.getAbsolutePath();
                } else {
                    file = new File(exStorage, "/相机/照片/");
                    if (file.exists()) {
                        result = file.getAbsolutePath();
                    }
                }
                break;
            case 5:
                file = new File(exStorage, "/照相机/Camera/");
                if (file.exists()) {
                    result = file.getAbsolutePath();
                }
                break;
        }
        result = TextUtils.isEmpty(result) ? getSystemAlbumPath() : result;
        // File.getAbsolutePath drops the trailing slash of paths like /DCIM/100MEDIA/, so it is
        // added back here; getSystemAlbumPath results already end with one and pass through
        // unchanged.
        result = ensureTrailingSeparator(result);
        return result;
    }

    private static String ensureTrailingSeparator(String path) {
        // Empty or null input is returned unchanged rather than turned into a bare separator.
        if (TextUtils.isEmpty(path)) {
            return path;
        } else {
            if (!path.endsWith(File.separator)) {
                path += File.separator;
            }
            return path;
        }
    }
}

/*
 * Builds fixed file-system paths once, as static constants computed when the class is first
 * loaded. Two roots come from the application instance's external and internal files directories;
 * everything else hangs off a vni folder under the external storage root. Initialization needs
 * VniApplication.getInstance() to be available and getExternalFilesDir(null) to return a
 * directory, otherwise loading the class fails with an exception.
 */
package com.drarotro.videostudio.paths;

import android.os.Environment;

import com.drarotro.application.VniApplication;

public class FilePaths {
    /**
     * Static fields initialize in textual order, so each path may only build on constants declared
     * above it.
     */
    public static final String externalFilesDir = VniApplication.getInstance().getExternalFilesDir(null).getPath();
    public static final String internalFilesDir = VniApplication.getInstance().getFilesDir().getPath();
    public static final String loginBgVideo = externalFilesDir + "/login_bg.mp4";
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    public static final String vniRootDir = (externalStorageRoot + "/vni");
    public static final String tempDir = vniRootDir + "/temp";
    public static final String audioDir = tempDir + "/audio";
    public static final String videoDir = tempDir + "/video";
    public static final String musicDir = tempDir + "/music";
    public static final String mvDir = tempDir + "/mv";
    public static final String reverseDir = tempDir + "/reverse";
    public static final String screenDir = tempDir + "/.screen";
    public static final String gifDir = tempDir + "/gif";
    public static final String crashDir = vniRootDir + "/crash";
    public static final String framesImgDir = vniRootDir + "/.frames/img";
    public static final String scriptImgDir = vniRootDir + "/.script/img";
    public static final String typesetDir = scriptImgDir + "/typeset";
    /**
     * typesetStickerDir and the three cts paths end with a slash, unlike the other directory
     * constants.
     */
    public static final String typesetStickerDir = typesetDir + "/sticker/";
    @Deprecated
    public static final String filterDir = tempDir + "/.filter";
    public static final String effectDir = tempDir + "/effect";
    public static final String fontDir = tempDir + "/font";
    public static final String ctsVniDir = vniRootDir + "/cts/1/.vni/";
    public static final String ctsVniImgDir = vniRootDir + "/cts/1/.vni/img/";
    public static final String ctsDir = vniRootDir + "/cts/2/";
    public static final String recorderDir = tempDir + "/recorder";
    public static final String tempRecordDir = tempDir + "/temp_record";
    public static final String tempReleaseVideoDir = tempDir + "/temp_release_video";
    public static final String blackScreenVideo = screenDir + "/blackScreen.mp4";
    public static final String whiteScreenVideo = screenDir + "/whiteScreen.mp4";

}

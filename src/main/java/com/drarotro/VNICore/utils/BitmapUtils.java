package com.drarotro.VNICore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Bitmap and folder helpers of the video core. */
public class BitmapUtils {

    /**
     * The folder of that name under the app's files folder, made if missing; its absolute path.
     */
    public static String getDirPath(Context context, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Decodes an encoded image (PNG, JPEG...) kept as bytes; null for null or empty bytes. */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}

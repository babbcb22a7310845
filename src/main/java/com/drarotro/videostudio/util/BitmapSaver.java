/*
 * Writes a bitmap to a file as a full-quality JPEG, creating the parent folders and the file if
 * needed, and then notifies content observers of the file's URI. The return value is the compress
 * result, and any exception gives false.
 */
package com.drarotro.videostudio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {

    public static boolean saveBitmapToPath(Context context, String path, Bitmap bitmap) {
        return saveBitmapToFile(context, new File(path), bitmap);
    }

    public static boolean saveBitmapToFile(Context context, File file, Bitmap bitmap) {
        try {
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                // JPEG at quality 100 is used whatever the file's extension; the result is false
                // when compression fails.
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                fos.close();
            }

            // notify content observers about the saved file
            context.getContentResolver().notifyChange(Uri.fromFile(file), null);

            return isSuccess;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}

package com.drarotro.videostudio.util;

import android.graphics.BitmapFactory;

/** Sizes of image files (stickers and typeset pictures), read from their headers only. */
public class ImageSizeUtil {

    /** Width and height in pixels; {0, 0} when the file is not a readable image. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}

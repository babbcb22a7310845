package com.drarotro.videostudio.util;

import android.graphics.Bitmap;

/** Bitmap helpers of the editor's views. */
public class BitmapUtils {

    /** A copy of the bitmap scaled by the factor in both directions (at least 1 pixel). */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

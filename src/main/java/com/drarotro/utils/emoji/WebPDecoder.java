/*
 * Decodes WebP assets into ARGB_4444 bitmaps through the com.facebook.animated.webp library,
 * either every frame or a single still frame. Both methods read the whole asset into memory,
 * create a WebPImage and render each chosen frame into a bitmap of that frame's size. Frames and
 * the image are disposed once rendered. EmojiManager uses decodeFirstFrame for its static emoji
 * bitmaps.
 */
package com.drarotro.utils.emoji;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.animated.webp.WebPFrame;
import com.facebook.animated.webp.WebPImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WebPDecoder {

    public static List<Bitmap> decodeAllFrames(Context context, String assetPath) {
        List<Bitmap> bitmaps = new ArrayList<>();
        byte[] bytes = readAssetBytes(context, assetPath);
        WebPImage webPImage = WebPImage.create(bytes);
        int frameCount = webPImage.getFrameCount();
        for (int i = 0; i < frameCount; i++) {
            WebPFrame webPFrame = webPImage.getFrame(i);
            Bitmap bitmap = Bitmap.createBitmap(webPFrame.getWidth(), webPFrame.getHeight(), Bitmap.Config.ARGB_4444);
            webPFrame.renderFrame(webPFrame.getWidth(), webPFrame.getHeight(), bitmap);
            // The native frame is released right after rendering, and the bitmap keeps the pixels.
            webPFrame.dispose();
            bitmaps.add(bitmap);
        }
        webPImage.dispose();

        return bitmaps;
    }

    public static Bitmap decodeFirstFrame(Context context, String assetPath) {
        byte[] bytes = readAssetBytes(context, assetPath);
        WebPImage webPImage = WebPImage.create(bytes);
        webPImage.getFrameCount();
        WebPFrame from;
        // These two named assets use frame 10 instead of frame 0 as their still image, so they
        // must have at least 11 frames.
        if (assetPath.contains("暗中观察") || assetPath.contains("星星")) {
            from = webPImage.getFrame(10);
        } else {
            from = webPImage.getFrame(0);
        }

        // ARGB_4444 stores two bytes per pixel, half of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(from.getWidth(), from.getHeight(), Bitmap.Config.ARGB_4444);
        from.renderFrame(from.getWidth(), from.getHeight(), bitmap);
        from.dispose();
        webPImage.dispose();

        return bitmap;
    }

    private static byte[] readAssetBytes(Context context, String assetPath) {
        byte[] bytes = null;
        try {
            InputStream is = context.getAssets().open(assetPath);
            int length = is.available();
            bytes = new byte[length];
            is.read(bytes);
            is.close();
        } catch (IOException e) {
            // A missing asset prints a message and returns null instead of throwing.
            System.out.println("文件不存在！");
            return null;
        }
        return bytes;
    }
}

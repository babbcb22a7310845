package com.drarotro.utils.emoji;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.animated.webp.WebPFrame;
import com.facebook.animated.webp.WebPImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes WebP assets into ARGB_4444 bitmaps, 2 bytes per pixel: 100x100 takes 20,000 bytes.
 */
public class WebPDecoder {

    /**
     * Every frame is decoded into memory at once, one bitmap per frame, in frame order.
     */
    public static List<Bitmap> decodeAllFrames(Context context, String assetPath) {
        List<Bitmap> bitmaps = new ArrayList<>();
        byte[] bytes = readAssetBytes(context, assetPath);
        WebPImage webPImage = WebPImage.a(bytes);
        int frameCount = webPImage.c();
        for (int i = 0; i < frameCount; i++) {
            WebPFrame webPFrame = webPImage.a(i);
            Bitmap bitmap = Bitmap.createBitmap(webPFrame.c(), webPFrame.d(), Bitmap.Config.ARGB_4444);
            webPFrame.renderFrame(webPFrame.c(), webPFrame.d(), bitmap);
            bitmaps.add(bitmap);
        }

        return bitmaps;
    }

    public static Bitmap decodeFirstFrame(Context context, String assetPath) {
        byte[] bytes = readAssetBytes(context, assetPath);
        WebPImage webPImage = WebPImage.a(bytes);
        webPImage.c();
        WebPFrame from;
        // Assets whose path contains either name use frame 10 instead of frame 0.
        if (assetPath.contains("暗中观察") || assetPath.contains("星星")) {
            from = webPImage.a(10);
        } else {
            from = webPImage.a(0);
        }

        Bitmap bitmap = Bitmap.createBitmap(from.c(), from.d(), Bitmap.Config.ARGB_4444);
        from.renderFrame(from.c(), from.d(), bitmap);

        return bitmap;
    }

    /**
     * A missing asset prints a message and returns null.
     */
    private static byte[] readAssetBytes(Context context, String assetPath) {
        byte[] bytes = null;
        try {
            InputStream is = context.getAssets().open(assetPath);
            int length = is.available();
            bytes = new byte[length];
            is.read(bytes);
            is.close();
        } catch (IOException e) {
            System.out.println("文件不存在！");
            return null;
        }
        return bytes;
    }
}

package com.drarotro.videostudio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sizes of image files (stickers and typeset pictures), read from their headers only, and the
 * frames and length of animated (GIF) stickers.
 */
public class ImageSizeUtil {

    /** Receives the frames of an image, in order. */
    public interface ThumbnailCallback {
        void onLoaded(List<ThumbnailInfo> resources);
    }

    /** Frames of an animation are taken this far apart (ms). */
    private static final int FRAME_STEP_MS = 100;

    /** Width and height in pixels; {0, 0} when the file is not a readable image. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** Length of the image's animation in ms; 0 for a still image or an unreadable file. */
    public static int getAnimationDuration(String path) {
        Movie movie = Movie.decodeFile(path);
        return movie == null ? 0 : Math.max(movie.duration(), 0);
    }

    /**
     * Decodes the image's frames to PNG files in a folder beside it ("name_frames"), one every
     * 100 ms of its animation, and hands them to the callback. A still image is its own single
     * frame (duration 0); an unreadable file gives an empty list.
     */
    public static void loadThumbnails(String path, ThumbnailCallback callback) {
        List<ThumbnailInfo> frames = new ArrayList<>();
        Movie movie = Movie.decodeFile(path);
        if (movie == null || movie.duration() <= 0 || movie.width() <= 0 || movie.height() <= 0) {
            if (getImageSize(path)[0] > 0) {
                frames.add(new ThumbnailInfo(path, 0));
            }
            callback.onLoaded(frames);
            return;
        }
        File dir = new File(path + "_frames");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int time = 0, index = 0; time < movie.duration(); time += FRAME_STEP_MS, index++) {
            bitmap.eraseColor(0);
            movie.setTime(time);
            movie.draw(canvas, 0, 0);
            String framePath = new File(dir, index + ".png").getPath();
            if (BitmapUtils.saveBitmap(bitmap, framePath)) {
                frames.add(new ThumbnailInfo(framePath, Math.min(FRAME_STEP_MS, movie.duration() - time)));
            }
        }
        bitmap.recycle();
        callback.onLoaded(frames);
    }
}

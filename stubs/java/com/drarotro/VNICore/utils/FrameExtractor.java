package com.drarotro.VNICore.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.List;

/**
 * Stand-in for the video engine's frame extractor (the engine's decoder is not in the first
 * commit). It takes each requested frame through the platform's MediaMetadataRetriever, scales it
 * to the requested height and hands it to the listener, on the caller's thread.
 */
public class FrameExtractor {

    public interface FrameExtractorListener {
        void onFrameExtracted(FrameExtractor extractor, Bitmap bitmap, int index, long presentationTime);

        void onComplete(FrameExtractor extractor, int index);

        void onError(FrameExtractor extractor, Exception exception);
    }

    private final String path;

    public FrameExtractor(String path) {
        this.path = path;
    }

    /** times are in microseconds; height is the height of the frames handed out. */
    public void extract(List<Long> times, int height, FrameExtractorListener listener) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int index = 0;
            for (Long time : times) {
                Bitmap frame = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame != null && height > 0 && frame.getHeight() > 0 && frame.getHeight() != height) {
                    int width = Math.max(1, Math.round(frame.getWidth() * (float) height / frame.getHeight()));
                    frame = Bitmap.createScaledBitmap(frame, width, height, true);
                }
                if (frame != null) {
                    listener.onFrameExtracted(this, frame, index, time);
                }
                index++;
            }
            listener.onComplete(this, index);
        } catch (Exception e) {
            listener.onError(this, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

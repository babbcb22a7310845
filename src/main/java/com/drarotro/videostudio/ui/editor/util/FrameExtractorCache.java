/*
 * Starts frame extraction for one video path and passes each extracted bitmap, and the extractor's
 * completion, on to a caller's ExtractionListener. The extractor is returned so the caller holds
 * the running instance, and the class itself is a lazily created process-wide singleton.
 */
package com.drarotro.videostudio.ui.editor.util;

import android.graphics.Bitmap;

import com.drarotro.VNICore.utils.FrameExtractor;

import java.util.HashMap;
import java.util.List;

public class FrameExtractorCache {
    private static FrameExtractorCache instance;

    /**
     * The instance is created under the class lock on the first call only, and every later call
     * returns that same object.
     */
    public static FrameExtractorCache getInstance(){
        if (null == instance){
            synchronized (FrameExtractorCache.class){
                if (null == instance){
                    instance = new FrameExtractorCache();
                }
            }
        }
        return instance;
    }

    HashMap<String, List<Long>> frameTimes = new HashMap<>();

    /**
     * scale goes unchanged to FrameExtractor.extract, and each frame is forwarded with this path,
     * its time l and a null tag.
     */
    public FrameExtractor startExtraction(final String path, final List<Long> times, int scale, final ExtractionListener listener) {
        FrameExtractor fe = new FrameExtractor(path);
        long currentTime = System.currentTimeMillis();
        FrameExtractor.FrameExtractorListener tempListener = new FrameExtractor.FrameExtractorListener() {

            private long startTime = 0;
            private long endTime = 0;

            @Override
            public void onFrameExtracted(FrameExtractor extractor, Bitmap bitmap, int i, long l) {
                if (listener != null) {
                    listener.onFrame(bitmap, path, null, l);
                }
            }

            @Override
            public void onComplete(FrameExtractor extractor, int i) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onError(FrameExtractor extractor, Exception e) {
            }
        };
        fe.extract(times, scale, tempListener);
        return fe;
    }

    public interface ExtractionListener {
        void onComplete();
        void onFrame(Bitmap bitmap, String path, String tag, long time);
    }
}

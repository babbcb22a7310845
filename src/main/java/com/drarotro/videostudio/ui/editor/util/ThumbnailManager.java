/*
 * Writes a fixed number of JPEG frames per video into a cache directory derived from the source
 * path, and reports when every video of a batch is done. generateThumbnails queues one task per
 * path on a shared pool. Each task reads width, height and duration with MediaMetadataRetriever,
 * picks evenly spaced frame times and a height, and hands them to extractFrames. extractFrames
 * saves each frame through BitmapSaver at getFramePath, or reports done at once if the frame
 * directory already exists. A per-call AtomicInteger fires the callback's onComplete when the last
 * video finishes, and loadChunks wraps the whole process in an RxJava Observable of frame
 * directories.
 */
package com.drarotro.videostudio.ui.editor.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.drarotro.VNICore.utils.FrameExtractor;
import com.drarotro.application.VniApplication;
import com.drarotro.videostudio.util.BitmapSaver;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.kwai.photopick.album.util.MediaValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThumbnailManager {

    /**
     * At most three videos are probed at once across all calls; further tasks wait in the pool's
     * queue.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(3);
    private static volatile ThumbnailManager instance = null;
    private ThumbnailManager(){}
    /**
     * frameCount frames are taken per video, and thumbWidth is 60 dp turned into pixels for the
     * application's display density.
     */
    private int frameCount = 10;
    private int thumbWidth = DensityUtils.dp2px(VniApplication.getInstance(), 60.0F);
    /**
     * Counts finished videos for onTaskDone. generateThumbnails keeps its own counter per call,
     * so overlapping calls do not share one.
     */
    int pendingCount = 0;
    public static ThumbnailManager getInstance(){
        if (instance == null){
            synchronized (ThumbnailManager.class){
                if (instance == null){
                    instance = new ThumbnailManager();
                }
            }
        }
        return instance;
    }

    /**
     * An empty list queues no task, so neither callback method is called. Each failing video calls
     * callback.onError on its own without stopping the other videos.
     */
    public void generateThumbnails(final List<String> videoPaths, final ThumbnailCallback callback) {
        final AtomicInteger finishedCount = new AtomicInteger();
        for (final String path : videoPaths) {
            // Each path gets its own list, filled only by its own task, so pool threads never
            // share one.
            final List<Long> list = new ArrayList<>();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever mediaMetadataRetriever = null;
                    try {
                        mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(path);
                        String video_width_str = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String video_height_str = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // METADATA_KEY_DURATION is in milliseconds and is turned into seconds
                        // here. A missing value makes parseLong throw, and the catch below reports
                        // that as callback.onError.
                        float durationMileSecond = Long.parseLong(time) / 1000f;
                        int height = thumbWidth;
                        if (!StringUtil2.isEmpty(video_width_str) && !StringUtil2.isEmpty(video_height_str)) {
                            int video_width = Integer.parseInt(video_width_str);
                            int video_height = Integer.parseInt(video_height_str);
                            // Keeps the video's aspect ratio at thumbWidth wide but never goes
                            // below thumbWidth. With thumbWidth 180, a 1920x1080 video gives 101,
                            // which is raised to 180, while a 1080x1920 video gives 320. This
                            // height is what extractFrames receives as scale.
                            height = (int) (video_height * 1.0f / video_width * thumbWidth);
                            if(height < thumbWidth){
                                height = thumbWidth;
                            }
                        }
                        for (int i = 0; i < frameCount; i++) {
                            // Frame i sits at i/frameCount of the duration. With 12.34 s and i =
                            // 2, cost is 2.468 s, which is passed through StringUtil2.round(cost,
                            // 1) and then scaled by 1e6 to microseconds.
                            float frame_scale = i * 1.0f / frameCount;
                            float cost = durationMileSecond * frame_scale;
                            long frameTime = (long) (StringUtil2.round(cost, 1) * 1E06);
                            // When frameCount is above 1, the last frame moves from 9/10 of the
                            // clip to 100 microseconds before its end. For 12.34 s that is about
                            // 12,339,900.
                            if (i != 0 && i == frameCount - 1) {
                                frameTime = (long) (durationMileSecond * 1000000) - 100;
                            }
                            list.add(frameTime);
                        }
                        extractFrames(list, path, height, new ThumbnailListener() {
                            @Override
                            public void onComplete() {
                                // Only the task whose increment reaches videoPaths.size() calls
                                // onComplete. A video that fails never increments the counter, so
                                // that call then never completes.
                                if (finishedCount.incrementAndGet() == videoPaths.size()) {
                                    callback.onComplete();
                                }
                            }

                            @Override
                            public void onError() {
                                callback.onError();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError();
                    } finally {
                        // The retriever is only needed for metadata; extraction uses its own
                        // FrameExtractor, so it is released whether probing succeeds or fails.
                        if (mediaMetadataRetriever != null) {
                            try {
                                mediaMetadataRetriever.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            threadPool.execute(runnable);
        }
    }

    /**
     * Being synchronized, concurrent callers bump pendingCount one at a time. Once the count
     * reaches the list size, every further call fires onComplete again.
     */
    private synchronized void onTaskDone(List<String> videoPaths, ThumbnailCallback callback) {
        ++pendingCount;
        if (pendingCount >= videoPaths.size()) {
            callback.onComplete();
        }
    }

    public void extractFrames(List<Long> timeList, final String path, int scale, final ThumbnailListener listener) {
        String frameDir = getFrameDir(path);
        File dir = new File(frameDir);
        // An existing frame directory counts as finished: the listener completes at once and no
        // extractor is created.
        if (dir.exists()) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        FrameExtractor extractor = new FrameExtractor(path);
        extractor.extract(timeList, scale, new FrameExtractor.FrameExtractorListener() {
            @Override
            public void onFrameExtracted(FrameExtractor extractor, Bitmap bitmap, int index, long presentationTime) {
                // Each frame is named after the presentationTime the extractor reports, inside
                // this source's frame directory.
                String savePath = getFramePath(path, presentationTime);
                Bitmap saveBitmap = bitmap;
                BitmapSaver.saveBitmapToPath(VniApplication.getInstance(), savePath, saveBitmap);
            }

            @Override
            public void onComplete(FrameExtractor extractor, int index) {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onError(FrameExtractor extractor, Exception exception) {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    /**
     * For "/x/a.mp4" at 1200000, this gives the external cache dir followed by
     * "/frames/img/x/a/1200000.jpg".
     */
    public static String getFramePath(String source, long time) {
        String framePath = time + ".jpg";
        String frameDir = getFrameDir(source);
        framePath = frameDir + "/" + framePath;
        return framePath;
    }

    public static String getFrameDir(String source) {
        String frameDir = VniApplication.getInstance().getExternalCacheDir() + "/frames/img";
        // The whole source path is appended, so the directory mirrors it. Every ".mp4" occurrence
        // is removed, while other extensions stay in the name.
        frameDir += source.replace(".mp4", "");
        return frameDir;
    }

    public interface ThumbnailCallback {
        void onComplete();
        void onError();
    }

    public interface ThumbnailListener {
        void onComplete();
        void onError();
    }

    // --- added for H1: the editor waits on the thumbnails of the clips it loads or adds ---
    /**
     * Emits the frame directories of the sources (getFrameDir) once generateThumbnails has written
     * the frames of every video among them (a photo's row shows the photo itself, so it needs none);
     * a failed video ends the stream with an error.
     */
    public io.reactivex.Observable<List<String>> loadChunks(final List<String> videoPaths) {
        // frameDirs keeps one entry per source in input order, photos included. Only non-image
        // paths go to generateThumbnails.
        final List<String> frameDirs = new ArrayList<>();
        final List<String> videos = new ArrayList<>();
        for (String path : videoPaths) {
            frameDirs.add(getFrameDir(path));
            if (!MediaValidator.INSTANCE.isImagePath(path)) {
                videos.add(path);
            }
        }
        if (videos.isEmpty()) {
            // With no videos, the directories are emitted right away and nothing is generated.
            return io.reactivex.Observable.just(frameDirs);
        }
        // Generation starts on each subscription, so subscribing twice runs generateThumbnails
        // twice.
        return io.reactivex.Observable.create(emitter -> generateThumbnails(videos, new ThumbnailCallback() {
            @Override
            public void onComplete() {
                emitter.onNext(frameDirs);
                emitter.onComplete();
            }

            @Override
            public void onError() {
                // generateThumbnails may report onError once per failing video. tryOnError drops
                // calls after the stream has ended, so they do not reach RxJava's global error
                // handler.
                emitter.tryOnError(new IllegalStateException("thumbnail frames failed for " + videoPaths));
            }
        }));
    }
}

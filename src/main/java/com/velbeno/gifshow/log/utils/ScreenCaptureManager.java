/*
 * Keeps one process-wide screen recorder fed by a MediaProjection. setMediaProjection ends any
 * current recording, takes the new projection, watches it for stops and starts recording; stop, or
 * the projection stopping, ends it. All state sits under the instance lock.
 */
package com.velbeno.gifshow.log.utils;

import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Records the screen for a debug log: once handed a MediaProjection it records the display into
 * an mp4 under the app's temporary directory (java.io.tmpdir, the cache on Android, in
 * screen_capture/) until the projection stops.
 */
public final class ScreenCaptureManager {
    private static final String TAG = "ScreenCaptureManager";
    private static final ScreenCaptureManager INSTANCE = new ScreenCaptureManager();

    private MediaProjection projection;
    private MediaRecorder recorder;
    private VirtualDisplay display;
    private File output;

    private ScreenCaptureManager() {
    }

    public static ScreenCaptureManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isRecording() {
        return recorder != null;
    }

    /** The file being (or last) recorded, or null before the first recording. */
    public synchronized File getOutput() {
        return output;
    }

    public synchronized void setMediaProjection(final MediaProjection mediaProjection) {
        // Stopping first also stops the previous projection, so at most one is held at a time.
        stop();
        projection = mediaProjection;
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // The callback runs on the main thread, so it takes the same lock; the identity
                // check ignores a projection that release already dropped or that a newer call
                // replaced.
                synchronized (ScreenCaptureManager.this) {
                    if (projection == mediaProjection) {
                        stop();
                    }
                }
            }
        }, new Handler(Looper.getMainLooper()));
        start();
    }

    private void start() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Rounded down to even sizes, e.g. a 1081-pixel height becomes 1080.
        int width = metrics.widthPixels / 2 * 2;
        int height = metrics.heightPixels / 2 * 2;
        File dir = new File(System.getProperty("java.io.tmpdir"), "screen_capture");
        // If the folder can't be made, nothing records and recorder stays null.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        output = new File(dir, "screen_" + System.currentTimeMillis() + ".mp4");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source before output format, encoder and size after
            // it, and prepare before getSurface.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoFrameRate(30);
            // 4 * 1024 * 1024 = 4,194,304 bits per second.
            mediaRecorder.setVideoEncodingBitRate(4 * 1024 * 1024);
            mediaRecorder.setOutputFile(output.getAbsolutePath());
            mediaRecorder.prepare();
            display = projection.createVirtualDisplay("screen_capture", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
            // Set only after start succeeds, so a failed setup never reports as recording.
            recorder = mediaRecorder;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "screen recording failed", e);
            // The local recorder is released here because the field never held it; release then
            // drops the display and stops the projection.
            mediaRecorder.release();
            release();
        }
    }

    /** Ends the recording; the file stays at {@link #getOutput()}. */
    public synchronized void stop() {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded;
                // the recorder is released anyway.
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "stop recording failed", e);
            }
            recorder.release();
            recorder = null;
        }
        release();
    }

    private void release() {
        if (display != null) {
            display.release();
            display = null;
        }
        if (projection != null) {
            // Cleared before stop(), so the onStop callback that follows sees a different
            // projection and does nothing.
            MediaProjection stopping = projection;
            projection = null;
            stopping.stop();
        }
    }
}

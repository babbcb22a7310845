// A stand-in for the EditorSdk2 engine's MP4 remuxer (native). It copies the input files into the
// output one after another on a worker thread, reporting progress by bytes; no streams are demuxed.
package com.kwai.video.editorsdk2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RemuxTask {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public RemuxTaskInputParams.Builder newRemuxInputParamsBuilder() {
        return new RemuxTaskInputParams.Builder();
    }

    public RemuxTaskParams.Builder newRemuxParamsBuilder() {
        return new RemuxTaskParams.Builder();
    }

    public void startRemuxAsync(final RemuxTaskParams params, final Mp4RemuxerEventListener listener) {
        new Thread(() -> run(params, listener), "RemuxTask").start();
    }

    /**
     * Each input's startTime, duration and type, and the job's mode and comment, are ignored in
     * this stub: every input file is copied whole, byte for byte.
     */
    private void run(RemuxTaskParams params, Mp4RemuxerEventListener listener) {
        long total = 0;
        for (RemuxTaskInputParams input : params.inputParams) total += new File(input.path).length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (OutputStream out = new FileOutputStream(params.outputPath)) {
            for (RemuxTaskInputParams input : params.inputParams) {
                try (InputStream in = new FileInputStream(input.path)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (cancelled) {
                            main.post(() -> listener.onCancelled(this));
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        final double progress = total == 0 ? 1 : (double) done / total;
                        main.post(() -> listener.onProgress(this, progress));
                    }
                }
            }
        } catch (IOException e) {
            main.post(() -> listener.onError(this, -1, e.getMessage()));
            return;
        }
        main.post(() -> listener.onFinished(this));
    }

    public void cancel() {
        cancelled = true;
    }
}

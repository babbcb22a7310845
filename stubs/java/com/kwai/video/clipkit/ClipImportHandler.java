// A stand-in for ClipKit's import (transcode) handler over the native transcoder, which is not
// served by a registry. Without the transcoder, "importing" copies the project's first track
// asset to the output path on a worker thread, one import at a time, reporting progress, success
// and finish to the listener; a failed copy reports an error, and cancel() before the copy ends reports canceled.
package com.kwai.video.clipkit;

import android.content.Context;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ClipImportHandler {

    public interface ClipImportHandlerListener {
        void onClipImportSuccess(int resultCode, String path);

        void onClipImportProgress(int resultCode, double cur, double max);

        void onClipImportError(int resultCode, ClipImportException e);

        void onClipImportFinish(ClipImportResult result);

        void onClipImportCanceled();
    }

    /** What an import produced: the output file. */
    public static class ClipImportResult {
        public final String outputPath;
        /** Whether the file is transcoded; the listener then reports the result. This stand-in always copies. */
        public final boolean isRebuild = true;

        ClipImportResult(String outputPath) {
            this.outputPath = outputPath;
        }
    }

    /** The transcoder works on one clip at a time, so its listeners hear of one import at a time. */
    private static final Object TRANSCODER = new Object();

    private final String sessionId;
    private final EditorSdk2.VideoEditorProject project;
    private final String outputPath;
    private ClipImportHandlerListener listener;
    private boolean highPriority;
    private volatile boolean cancelled;

    public ClipImportHandler(String sessionId, EditorSdk2.VideoEditorProject project, String outputPath) {
        this.sessionId = sessionId;
        this.project = project;
        this.outputPath = outputPath;
    }

    public void enableHighPriority(boolean enable) {
        highPriority = enable;
    }

    public void setImportHandlerListener(ClipImportHandlerListener listener) {
        this.listener = listener;
    }

    /** Starts the import; null when there is nothing to import (no track asset). */
    public ClipImportResult run(Context context) {
        if (project == null || project.trackAssets == null || project.trackAssets.length == 0) {
            return null;
        }
        final String input = project.trackAssets[0].assetPath;
        final ClipImportResult result = new ClipImportResult(outputPath);
        Thread worker = new Thread(() -> {
            synchronized (TRANSCODER) {
                try {
                    File out = new File(outputPath);
                    if (out.getParentFile() != null) {
                        out.getParentFile().mkdirs();
                    }
                    Files.copy(new File(input).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onClipImportError(-1, new ClipImportException("import failed: " + input, e));
                    }
                    return;
                }
                if (listener == null) {
                    return;
                }
                if (cancelled) {
                    listener.onClipImportCanceled();
                    return;
                }
                listener.onClipImportProgress(0, 1, 1);
                listener.onClipImportSuccess(0, outputPath);
                listener.onClipImportFinish(result);
            }
        }, "clip-import-" + sessionId);
        worker.setPriority(highPriority ? Thread.MAX_PRIORITY : Thread.NORM_PRIORITY);
        worker.start();
        return result;
    }

    public void cancel() {
        cancelled = true;
    }
}

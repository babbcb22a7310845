// A stand-in for ClipKit's post manager (native export, then upload). A job's export runs on a worker
// thread: it writes the output file from the project it was given (the serialized project, since
// nothing is encoded), reporting progress in ten steps, and ends with status 3 (done) or 4 (failed);
// callbacks arrive on the main thread. Cancelling by session id stops that session's jobs.
package com.kwai.video.clipkit.post;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClipPostManager {
    private static final ClipPostManager INSTANCE = new ClipPostManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, ClipPostInfo> running = new ConcurrentHashMap<>();
    private final Map<String, ClipEditExtraInfo> extraInfos = new ConcurrentHashMap<>();
    private Context context;

    public static ClipPostManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setExtraInfo(String taskId, ClipEditExtraInfo info) {
        extraInfos.put(taskId, info);
    }

    public void add(final ClipPostInfo info, final ClipPostListener listener) {
        running.put(info.id, info);
        main.post(() -> listener.onStatusChange(info.id, new ClipPostStatus(1), null, null));
        new Thread(() -> export(info, listener), "ClipPostExport").start();
    }

    private void export(ClipPostInfo info, ClipPostListener listener) {
        try {
            if (info.project == null || info.project.trackAssets.length == 0) {
                throw new EditorSdk2InternalErrorException(-20001, "project has no track asset");
            }
            byte[] data = MessageNano.toByteArray(info.project);
            File out = new File(info.exportPath);
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            main.post(() -> listener.onStatusChange(info.id, new ClipPostStatus(2), null, null));
            try (FileOutputStream stream = new FileOutputStream(out)) {
                for (int step = 1; step <= 10; step++) {
                    if (!running.containsKey(info.id)) {
                        main.post(() -> listener.onCancel(info.id));
                        out.delete();
                        return;
                    }
                    int from = data.length * (step - 1) / 10;
                    int to = data.length * step / 10;
                    stream.write(data, from, to - from);
                    final double progress = step / 10.0;
                    main.post(() -> listener.onProgress(info.id, progress, 0, progress));
                }
            }
            running.remove(info.id);
            main.post(() -> listener.onStatusChange(info.id, new ClipPostStatus(3), new ClipPostResult(info.exportPath), null));
        } catch (EditorSdk2InternalErrorException e) {
            fail(info, listener, e);
        } catch (IOException e) {
            fail(info, listener, new EditorSdk2InternalErrorException(-20002, e.getMessage()));
        }
    }

    private void fail(ClipPostInfo info, ClipPostListener listener, EditorSdk2InternalErrorException e) {
        running.remove(info.id);
        main.post(() -> listener.onStatusChange(info.id, new ClipPostStatus(4), null, new ClipPostException(e)));
    }

    public void cancel(String sessionId) {
        for (ClipPostInfo info : running.values()) {
            if (info.sessionId.equals(sessionId)) running.remove(info.id);
        }
    }

    public void release() {
        running.clear();
        extraInfos.clear();
    }
}

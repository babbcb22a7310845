/*
 * Wraps OkDownload to fetch one bundle file per call: startDownload builds and enqueues a task and
 * returns its id, and an inner listener turns OkDownload's start, progress and end events into
 * calls on the caller's DownloadListener. Tasks are kept in a concurrent map by id so resume can
 * enqueue one again later, while cancel goes through OkDownload's dispatcher by id. Nothing
 * removes entries from the map, so a finished or cancelled task can still be resumed.
 */
package com.kuaishou.krn.download;

import com.kuaishou.krn.debug.KrnDebugLog;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BundleDownloader {
    private final Map<Integer, DownloadTask> downloadTasks = new ConcurrentHashMap<>();

    /**
     * 下载文件
     */
    public int startDownload(final DownloadParams params, final DownloadListener listener) {
        // Preload downloads get priority 0 and all others 9. Automatic callback to the UI thread
        // is turned off, so the listener methods run on OkDownload's own threads and must not
        // touch views directly.
        DownloadTask task = new DownloadTask.Builder(
                    params.getDownloadUrl(),
                    params.getDestinationDir(),
                    params.getDestinationFileName())
                .setPriority(params.isPreload() ? 0 : 9)
                .setAutoCallbackToUIThread(false)
                .build();

        // 缓存下载任务
        downloadTasks.put(task.getId(), task);

        task.enqueue(
                new DownloadListener1() {

                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause,
                            Listener1Assist.Listener1Model info) {
                        // Only COMPLETED reports success, and it hands back the file from the
                        // params rather than from the task. CANCELED calls onFinish with no file
                        // or error, and every other end cause calls onFailure with the underlying
                        // exception.
                        if (cause == EndCause.COMPLETED) {
                            KrnDebugLog.log("Bundle文件下载成功，路径为：" + params.getAbsolutePath());
                            listener.onSuccess(params.getFile());
                        } else if (cause == EndCause.CANCELED){
                            KrnDebugLog.log("Bundle文件取消下载，取消原因：" + realCause);
                            listener.onFinish();
                        } else {
                            KrnDebugLog.log("Bundle文件下载失败，失败原因为：", realCause);
                            listener.onFailure(realCause);
                        }
                    }

                    @Override
                    public void connected(DownloadTask task,
                                  int blockIndex,
                                  long currentOffset,
                                  long totalLength) {
                    }

                    @Override
                    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model info) {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void progress(DownloadTask task, long currentOffset, long totalLength) {
                        if (listener != null) {
                            listener.onProgress(currentOffset, totalLength);
                        }
                    }

                    @Override
                    public void retry(DownloadTask task, ResumeFailedCause cause) {
                    }
                });
        return task.getId();
    }

    public void cancel(int taskId) {
        OkDownload.with().downloadDispatcher().cancel(taskId);
    }

    public void resume(int taskId) {
        DownloadTask task = downloadTasks.get(taskId);
        if (task != null) {
            // The task is enqueued again with the listener it was first given, so the same
            // caller's callbacks fire again; an id that is not in the map is ignored.
            task.enqueue(task.getListener());
        }
    }

}

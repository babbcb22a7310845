/*
 * Downloads script resources in parallel and reports one result through DownloadCallback.
 * downloadScripts drops items with empty URLs and collapses duplicates. createTasks then turns
 * each remaining item into a FileDownloader task with a material file path and counts the tasks in
 * pendingCount. One shared listener handles every task: a finished zip is extracted into a
 * directory beside it, other files get thumbnails loaded into thumbnailsByPath, and the counter
 * reaching zero triggers onComplete. isDownloaded checks the same paths on disk without
 * downloading.
 */
package com.drarotro.utils;

import android.text.TextUtils;
import android.util.Log;

import com.kwai.bigshot.model.ScriptResourceItem;
import com.kwai.bigshot.utils.MaterialTypeUtils;
import com.kwai.bigshot.utils.PathUtil;
import com.kwai.report.logging.ReportLogger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarotro.utils.bugly.CustomException;
import com.drarotro.videostudio.util.ImageSizeUtil;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.util.ThumbnailInfo;
import com.drarotro.videostudio.util.UrlKeyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScriptResourceDownloader {

    private final String logTag = this.getClass().getSimpleName();

    /**
     * The number of created tasks not yet completed; createTasks sets it and completed decrements
     * it. All calls on one instance share it, and each createTasks resets it to zero.
     */
    private int pendingCount = 0;

    /**
     * Thumbnails loaded for finished non-zip downloads, keyed by the task's file path.
     */
    public Map<String, List<ThumbnailInfo>> thumbnailsByPath = new HashMap<>();

    public void downloadScripts(List<ScriptResourceItem> list, final DownloadCallback callback) {
        // A null or empty list fails through the callback rather than completing.
        if (list == null || list.isEmpty()) {
            callback.onFailed(new CustomException("ScriptResBean list is empty"));
            return;
        }

        Log.d(logTag, "downloadModule-> resource count: " + list.size());
        List<ScriptResourceItem> realList = removeDuplicates(list);
        Log.d(logTag, "downloadModule-> after filter duplicate, count: " + realList.size());

        FileDownloadListener downloadListener = new FileDownloadListener() {

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Log.d(logTag, "downloadModule-> completed，" + " url:" + task.getUrl());

                // Lower-cased so that ".ZIP" also takes the zip branch.
                String filename = task.getFilename().toLowerCase();
                //zip and thumbnail
                if (filename.endsWith(".zip")) {
                    resolveLocalPath(task.getPath());
                } else if (filename.endsWith("") || filename.endsWith(".gif")) {
                    ImageSizeUtil.loadThumbnails(task.getPath(), new ImageSizeUtil.ThumbnailCallback() {
                        @Override
                        public void onLoaded(List<ThumbnailInfo> resources) {
                            // Filled from the ImageSizeUtil callback, so an entry appears only
                            // when that callback runs.
                            thumbnailsByPath.put(task.getPath(), resources);
                        }
                    });
                }

                // Only completions count down; with two tasks, onComplete fires after the second
                // completed call.
                pendingCount--;
                if (pendingCount <= 0) {
                    callback.onComplete();
                }
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Each failing task reports on its own and leaves pendingCount unchanged, so
                // onFailed may run more than once for one downloadScripts call.
                ReportLogger.logVerbose(logTag, e.getMessage());
                callback.onFailed(e);
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        };

        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListener);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        createTasks(realList, tasks);
        // Reached when every remaining URL is blank, so the callback completes with nothing
        // queued.
        if (tasks.isEmpty()) {
            callback.onComplete();
            return;
        }

        queueSet.disableCallbackProgressTimes();
        // 所有任务在下载失败的时候都自动重试一次
        queueSet.setAutoRetryTimes(1);
        // downloadTogether runs the tasks in parallel rather than one after another; start then
        // launches the queue.
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }

    private void createTasks(List<ScriptResourceItem> resList, List<BaseDownloadTask> tasks) {
        pendingCount = 0;
        for (int i = 0; i < resList.size(); i++) {
            ScriptResourceItem res = resList.get(i);
            String url = res.getResourceUrl();
            if (StringUtil2.isBlank(url)) {
                Log.d(logTag, "initTask add failed -> index: " + i + ", resource url: " + res.getResourceUrl());
                continue;
            }
            String itemId = res.getId();
            int itemType = res.getType();
            //materialpath
            String mPath = PathUtil.INSTANCE.getMaterialFilePath(url, MaterialTypeUtils.fromValue(itemType));
            Log.d(logTag, "initTask add success -> index: " + i +
                    ", resource url: " + url + ", path" + mPath);
            // The tag joins type and id with ";", e.g. type 3 and id "a1" give "3;a1". The file is
            // saved at the path PathUtil derives from the URL and material type.
            tasks.add(FileDownloader.getImpl().create(url)
                    .setTag(itemType + ";" + itemId)
                    .setPath(mPath));
            pendingCount++;
        }
    }

    private List<ScriptResourceItem> removeDuplicates(List<ScriptResourceItem> list) {
        // Keyed by UrlKeyUtils.toKey of the URL, so a later item with the same key replaces an
        // earlier one: three items, two sharing a URL, give two entries. The result follows
        // HashMap order, not input order.
        HashMap<Long, ScriptResourceItem> map = new HashMap<>();
        for (ScriptResourceItem item : list) {
            if (TextUtils.isEmpty(item.getResourceUrl())) {
                continue;
            }
            long key = UrlKeyUtils.toKey(item.getResourceUrl());
            map.put(key, item);
        }
        return new ArrayList<>(map.values());
    }

    /**
     * True only if every non-blank URL maps to a non-empty path that exists and, when that path is
     * a directory, has at least one entry. Items with blank URLs are skipped, so a list with only
     * blank URLs returns true.
     */
    public boolean isDownloaded(List<ScriptResourceItem> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        for (ScriptResourceItem item : list) {
            String url = item.getResourceUrl();
            if (StringUtil2.isBlank(url)) {
                continue;
            }
            String filePath = PathUtil.INSTANCE.getMaterialFilePath(url, MaterialTypeUtils.fromValue(item.getType()));
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
            if (file.isDirectory() && (file.list() == null || file.list().length == 0)) {
                return false;
            }
        }

        return true;
    }

    private String resolveLocalPath(String path) {
        // The extracted directory is the download path without its extension; an existing
        // directory is reused without extracting again.
        String dirPath = PathUtil.INSTANCE.removeExtension(path);
        if (FileUtils.exists(dirPath)) {
            return dirPath;
        }
        //处理zip
        FileUtils.process(path, dirPath, "<zip-password>");
        return dirPath;
    }

    public interface DownloadCallback {
        void onComplete();

        void onFailed(Throwable e);
    }
}

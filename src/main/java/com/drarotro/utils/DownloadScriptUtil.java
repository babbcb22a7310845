/*
 * Downloads a zipped script bundle with FileDownloader into a per-id folder, unpacks it beside the
 * archive, and reports the outcome through DataDownloadCallback. downloading() is reported as soon
 * as the task is started, and downloadingProgress() receives a fraction while bytes arrive. The
 * task then ends in either downloadComplete() with the single extracted file's path or
 * downloadError(). The id is used both in the target path and as the task tag.
 */
package com.drarotro.utils;

import android.content.Context;

import com.kwai.bigshot.utils.PathUtil;
import com.kwai.report.logging.ReportLogger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarotro.model.DataDownloadCallback;

import java.io.File;
import java.util.List;

public class DownloadScriptUtil {

    Context context;

    public DownloadScriptUtil(Context context) {
        this.context = context;
    }

    public void download(String id, String url, final DataDownloadCallback callback) {

        // The archive goes to the path PathUtil builds from id + "/object.zip"; one automatic
        // retry is allowed before error() fires.
        FileDownloader.getImpl().create(url)
                .setPath(PathUtil.INSTANCE.getScriptJsonPath(id + "/" + "object.zip"))
                .setTag(id)
                .setAutoRetryTimes(1)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The float cast avoids integer division, which would report 0 until the
                        // end; 512 of 2048 bytes gives 0.25. A totalBytes of 0 yields NaN or
                        // Infinity rather than an exception.
                        callback.downloadingProgress((float)soFarBytes / totalBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Removes "/" + file name to get the folder, so ".../42/object.zip"
                        // becomes ".../42". String.replace removes every occurrence, not only the
                        // trailing one.
                        String toDirectoryPath = task.getPath().replace("/" + task.getFilename(), "");
                        List<File> extractedFileList =
                                FileUtils.extract(task.getPath(), toDirectoryPath, "YOUR_ZIP_PASSWORD");

                        // Success requires exactly one extracted file; zero or several files both
                        // end in downloadError().
                        if (extractedFileList.size() == 1) {
                            ReportLogger.logInfo("DownloadScriptResUtil", "reDownloadScript json file success");
                            callback.downloadComplete(extractedFileList.get(0).getAbsolutePath());
                        } else {
                            ReportLogger.logInfo("DownloadScriptResUtil", "reDownloadScript json file error, extractedFileList size:" + extractedFileList.size());
                            callback.downloadError();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        callback.downloadError();
                        e.printStackTrace();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                    }
                }).start();
        // Reported right after start() returns, without waiting for any listener event.
        callback.downloading();
    }
}

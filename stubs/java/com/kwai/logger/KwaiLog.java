// Stand-in for the KwaiLog SDK's facade: init with a LogConfig opens a file logger (the tree's
// LogFileFactory settings, com.kwai.logging.FileLogger) and mirrors lines to logcat; upload zips
// the log folder (the tree's ZipWriter) and sends it through the tree's LogUploader.
package com.kwai.logger;

import android.content.Context;
import android.os.Build;

import com.kwai.logger.upload.UploadCallback;
import com.kwai.logger.upload.UploadInfo;
import com.kwai.logger.utils.LogFileFactory;
import com.kwai.logger.utils.LogUploader;
import com.kwai.logger.utils.ZipWriter;
import com.kwai.logging.FileLogger;
import com.kwai.logging.Log;
import com.kwai.logging.LogThreadConfig;
import com.kwai.middleware.azeroth.threads.WorkerHandlerThread;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;
import com.kwai.middleware.azeroth.utils.SystemUtils;

import java.io.File;

public final class KwaiLog {
    private static volatile FileLogger sLogger;
    private static volatile LogThreadConfig sConfig;
    private static Context sContext;

    private KwaiLog() {
    }

    public static synchronized void init(Context context, LogConfig config) {
        sContext = context.getApplicationContext();
        if (config.isFileLogEnabled()) {
            sConfig = LogFileFactory.createConfig(config);
            sLogger = new FileLogger(sConfig);
        }
    }

    private static void log(int level, String tag, String msg, Throwable t) {
        android.util.Log.println(level == Log.VERBOSE ? android.util.Log.VERBOSE : level == Log.DEBUG
                ? android.util.Log.DEBUG : level == Log.INFO ? android.util.Log.INFO : level == Log.WARN
                ? android.util.Log.WARN : android.util.Log.ERROR, tag, t == null ? msg : msg + '\n'
                + android.util.Log.getStackTraceString(t));
        FileLogger logger = sLogger;
        if (logger != null) {
            logger.logWithThread(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg,
                    t == null ? null : android.util.Log.getStackTraceString(t));
        }
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    /** Zips the log folder and uploads it (with retries) under taskId, off the calling thread. */
    public static void upload(String taskId, UploadCallback callback) {
        FileLogger logger = sLogger;
        LogThreadConfig config = sConfig;
        if (logger == null) {
            callback.onFailure(-1, "KwaiLog has no log file");
            return;
        }
        WorkerHandlerThread.postDelayed2(() -> {
            logger.flush();
            File zip = new File(sContext.getCacheDir(), "kwai-log-" + System.currentTimeMillis() + ".zip");
            if (!ZipWriter.zipFiles(config.getDir().listFiles(), zip)) {
                callback.onFailure(-1, "cannot zip the logs");
                return;
            }
            UploadInfo info = new UploadInfo();
            info.taskId = taskId;
            info.did = DeviceIDUtil.getDeviceId(sContext);
            info.sys = "ANDROID_" + Build.VERSION.RELEASE;
            info.mod = Build.MANUFACTURER + "(" + Build.MODEL + ")";
            info.appVersion = SystemUtils.getVersionName(sContext);
            LogUploader.upload(info, zip.getPath(), "zip", null, true, new UploadCallback() {
                @Override
                public void onSuccess() {
                    zip.delete();
                    callback.onSuccess();
                }

                @Override
                public void onProgress(long current, long total) {
                    callback.onProgress(current, total);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    zip.delete();
                    callback.onFailure(errCode, errMsg);
                }
            });
        }, 0);
    }
}

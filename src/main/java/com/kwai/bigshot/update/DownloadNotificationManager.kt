/*
 * Downloads an APK update through FileDownloader, shows its progress in a notification, and
 * installs the result only when its signatures match the running app. The shared instance sets up
 * FileDownloader and the notifier in init. startDownload starts a task whose listener forwards
 * progress, pause, error and completion to the notifier. On completion, the "_downloading.apk"
 * file is copied to its "_complete.apk" name before install. The nested receiver turns
 * notification intents into pause, resume, cancel and install calls on the instance.
 */
package com.kwai.bigshot.update

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import com.kwai.common.util.AppUtils2 as AppInfo
import com.kwai.common.android.ApkUtils
import com.kwai.common.io.FileUtils
import com.kwai.common.util.SingletonHolder
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.drarotro.R
import java.io.File
import java.io.IOException

class DownloadNotificationManager() {
    /**
     * Both fields are set once in init from the application context, and every listener callback
     * reads them.
     */
    private var appName: String
    private var notifier: DownloadNotifier

    init {
        FileDownloader.setup(AppInfo.getAppContext())
        appName = AppInfo.getAppContext().getString(R.string.app_name)
        notifier = DownloadNotifier(AppInfo.getAppContext())
    }

    fun getAppName(): String {
        return this.appName
    }

    fun getNotifier(): DownloadNotifier {
        return notifier
    }

    /**
     * Returns -1 when either argument is empty, without creating a task; otherwise it returns the
     * id that start() yields.
     */
    fun startDownload(apkUrl: String?, apkPath: String?): Int {
        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkPath)) {
            return -1
        }
        return FileDownloader.getImpl().create(apkUrl)
                .setPath(apkPath)
                .setListener(object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    }

                    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        notifier!!.updateProgress(task, appName)
                    }

                    override fun blockComplete(task: BaseDownloadTask) {
                    }

                    override fun completed(task: BaseDownloadTask) {
                        val file = File(task.path)
                        if (file.exists()) {
                            // toCompletePath renames only paths that contain "_downloading.apk".
                            // If it returns the same path, nothing is copied or installed, and
                            // only the completion notice is shown.
                            var completePath = toCompletePath(task.path)
                            if (!TextUtils.isEmpty(completePath)) {
                                if (completePath != task.path) {
                                    val source = File(task.path)
                                    val dest = File(completePath)
                                    // ret records whether the copy succeeded. On success, the
                                    // downloading file is deleted and the copy is installed; on
                                    // failure, the downloaded file is installed instead. Both
                                    // cases run the signature check first.
                                    var ret = false
                                    try {
                                        FileUtils.copyFile(source, dest)
                                        ret = true
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    if (ret) {
                                        FileUtils.deleteFile(task.path)
                                        if (isSignedLikeThisApp(AppInfo.getAppContext(), completePath)) {
                                            ApkUtils.installApk(AppInfo.getAppContext(), completePath)
                                        }
                                    } else {
                                        if (isSignedLikeThisApp(AppInfo.getAppContext(), task.path)) {
                                            ApkUtils.installApk(AppInfo.getAppContext(), task.path)
                                        }
                                    }
                                }
                            }
                        }
                        // This runs after every branch above, including when the file is missing,
                        // so the notification always reaches its completed state.
                        notifier!!.showComplete(task, appName)
                    }

                    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        notifier!!.showPaused(task, appName)
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        notifier!!.showFailed(task, appName)
                    }

                    override fun warn(task: BaseDownloadTask) {
                    }

                    override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                    }

                    override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
                    }
                }).start()
    }

    fun pauseDownload(taskId: Int) {
        FileDownloader.getImpl().pause(taskId)
    }

    fun resumeDownload(taskId: Int, apkUrl: String, apkPath: String) {
        if (!TextUtils.isEmpty(apkPath) && !TextUtils.isEmpty(apkUrl)) {
            startDownload(apkUrl, apkPath)
        }
    }

    fun installApk(taskId: Int, apkUrl: String, apkPath: String) {
        // The notification for taskId is removed first, even when the path is empty or the
        // signature check rejects the file and nothing is installed.
        notifier.cancel(taskId)
        if (!TextUtils.isEmpty(apkPath) && isSignedLikeThisApp(AppInfo.getAppContext(), apkPath)) {
            ApkUtils.installApk(AppInfo.getAppContext(), apkPath)
        }
    }

    /**
     * Accepts an archive only if it parses, declares this app's package name, has at least one
     * signature, and its set of signatures equals the installed app's set. For example, one signer
     * matching the installed one passes, while an extra or different signer fails. Any exception
     * yields false.
     */
    private fun isSignedLikeThisApp(context: Context, apkPath: String): Boolean {
        return try {
            val pm = context.packageManager
            val archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES) ?: return false
            if (archive.packageName != context.packageName) return false
            val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val archiveSigs = archive.signatures ?: return false
            val installedSigs = installed.signatures ?: return false
            archiveSigs.isNotEmpty() &&
                    archiveSigs.map { it.toCharsString() }.toSet() == installedSigs.map { it.toCharsString() }.toSet()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun cancelDownload(taskId: Int, apkUrl: String, apkPath: String) {
        // The notification is cancelled first; FileDownloader.clear runs only when apkPath is
        // non-empty.
        notifier.cancel(taskId)
        if (!TextUtils.isEmpty(apkPath)) {
            FileDownloader.getImpl().clear(taskId, apkPath)
        }
    }

    fun getDownloadingPath(fileName: String?): String {
        // With fileName "v2" this gives "<upgrade dir>/vni_v2_downloading.apk", which
        // toCompletePath later maps to the same name getCompletePath builds.
        return getUpgradeDir(AppInfo.getAppContext(), "upgrade").toString() + "/vni_" + fileName + "_downloading.apk"
    }

    fun getCompletePath(fileName: String?): String {
        return getUpgradeDir(AppInfo.getAppContext(), "upgrade")
                .toString() + "/vni_" + fileName + "_complete.apk"
    }

    fun toCompletePath(downloadingPath: String): String {
        return if (!TextUtils.isEmpty(downloadingPath)) {
            // String.replace swaps every occurrence, and a path without the suffix comes back
            // unchanged.
            downloadingPath.replace("_downloading.apk", "_complete.apk")
        } else downloadingPath
    }

    /**
     * Prefers a folder under the external cache dir and falls back to the internal cache dir. A
     * folder is used only if it is readable and writable after mkdirs; null is returned when
     * neither qualifies.
     */
    fun getUpgradeDir(context: Context, folderName: String?): String? {
        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir != null) {
            val folder = File(externalCacheDir, folderName)

            if (!folder.exists()) {
                folder.mkdirs()
            }
            if (folder.canRead() && folder.canWrite()) {
                return folder.absolutePath
            }
        }
        val cacheDir = context.cacheDir
        if (cacheDir != null) {
            val folder = File(cacheDir, folderName)

            if (!folder.exists()) {
                folder.mkdirs()
            }
            if (folder.canRead() && folder.canWrite()) {
                return folder.absolutePath
            }
        }
        return null
    }

    /**
     * super.onReceive handles the standard widget actions, and the four download actions below are
     * matched by string.
     */
    class DownloadNotificationEventReceiver : AppWidgetProvider() {

        override fun onReceive(context: Context, intent: Intent) {
            super.onReceive(context, intent)
            try {
                val action = intent.action
                // A missing task id reads as 0. A missing URL or path makes the !! below throw for
                // resume, cancel and install, and the catch prints the exception; pause needs only
                // the id.
                val downloadId = intent.getIntExtra("download.intent.action.EXTRA_TASK_ID", 0)
                val apkUrl = intent.getStringExtra("down.intent.action.EXTRA_APK_URL")
                val apkPath = intent.getStringExtra("down.intent.action.EXTRA_APK_PATH")
                if ("download.intent.action.DOWNLOAD_PAUSE" == action) {
                    DownloadNotificationManager.instance.pauseDownload(downloadId)
                } else if ("download.intent.action.DOWNLOAD_RESUME" == action) {
                    DownloadNotificationManager.instance.resumeDownload(downloadId, apkUrl!!, apkPath!!)
                } else if ("download.intent.action.DOWNLOAD_CANCEL" == action) {
                    DownloadNotificationManager.instance.cancelDownload(downloadId, apkUrl!!, apkPath!!)
                } else if ("download.intent.action.DOWNLOAD_INSTALL" == action) {
                    DownloadNotificationManager.instance.installApk(downloadId, apkUrl!!, apkPath!!)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    companion object {

        /**
         * instance delegates to instanceHolder.get(), and create() is how the holder builds a
         * DownloadNotificationManager.
         */
        private val instanceHolder = object : SingletonHolder<DownloadNotificationManager>() {
            override fun create(): DownloadNotificationManager = DownloadNotificationManager()
        }

        val instance: DownloadNotificationManager
            get() = instanceHolder.get()
    }
}

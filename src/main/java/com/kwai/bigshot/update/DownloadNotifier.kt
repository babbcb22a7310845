/*
 * Shows one custom download notification per task, keyed by the task's id, and redraws it for
 * progress, pause, failure and completion. The constructor sets up the notification manager, the
 * channel, and a single builder and RemoteViews. Every show or update method rewrites that
 * RemoteViews and reposts it. Because the RemoteViews is shared, a value set by one call stays
 * until another call sets it again. Buttons in the layout send broadcasts to
 * DownloadNotificationManager.DownloadNotificationEventReceiver through PendingIntents built here.
 */
package com.kwai.bigshot.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.kwai.common.util.AppUtils2 as AppInfo
import com.kwai.common.android.ApkUtils as AndroidUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.drarotro.R

class DownloadNotifier(private val context: Context) {

    private var notificationManager: NotificationManager? = null
    private lateinit var mBuilder: NotificationCompat.Builder
    private lateinit var mRemoteViews: RemoteViews
    /**
     * Passed to createChannel as the channel's display name; the channel id itself is the package
     * name.
     */
    private val channelId = "DownloadNotification"

    /**
     * Runs at construction, so the lateinit builder and views exist before any public method
     * touches them.
     */
    init {
        init()
    }


    private fun init() {

        // Must be set before createChannel, which reaches the manager through ?. and would
        // otherwise skip registering the channel without an error.
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The package name is the channel id here, and the builder below uses the same id, so
        // posted notifications go to this channel on Android 8 and later.
        createChannel(AppInfo.getAppContext().packageName, channelId, NotificationManager.IMPORTANCE_DEFAULT)

        mBuilder = NotificationCompat.Builder(context, AppInfo.getAppContext().packageName)
        //初始化collapse下的view
        mRemoteViews = RemoteViews(context.packageName, R.layout.layout_download_notification)

        mRemoteViews.setImageViewResource(butterknife.R.id.icon, R.mipmap.ic_app)
        mRemoteViews.setTextViewText(R.id.tv_download, AppInfo.getAppContext().getString(R.string.install))

        // setOnlyAlertOnce below keeps the repeated notify calls for the same id from alerting
        // again on every progress update.
        mBuilder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_app)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)


        //自定义的消息布局
        mBuilder.setContent(mRemoteViews)
                .setOnlyAlertOnce(true)

    }

    private fun createChannel(channelId: String, channelName: String, importance: Int) {
        // Notification channels exist only from API 26; below that nothing is registered and the
        // builder's channel id has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.enableLights(false)
            channel.enableVibration(false)
            // With the calls around it, this makes the channel silent: no lights, vibration or
            // sound, so frequent progress posts stay quiet.
            channel.vibrationPattern = longArrayOf(0)
            channel.setSound(null, null)
            notificationManager?.createNotificationChannel(channel)
        }
    }


    fun updateProgress(downloadTask: BaseDownloadTask, appName: String?) {
        mRemoteViews.setTextViewText(R.id.tv_app_name, appName)

        val soFarBytes = downloadTask.smallFileSoFarBytes
        val totalBytes = downloadTask.smallFileTotalBytes

        // Whole megabytes, rounded down by integer division: 5,767,168 of 20,971,520 bytes shows
        // 5MB/20MB, and progress is 5,767,168 * 100 / 20,971,520 = 27.5, truncated to 27.
        val totalMB = (totalBytes / 1024 / 1024)
        val soFarMB = (soFarBytes / 1024 / 1024)
        // Float division: with totalBytes 0 the result is NaN (0 after toInt) when nothing is
        // downloaded yet, otherwise infinity, which toInt clamps to Int.MAX_VALUE.
        val progress = (soFarBytes * 100.0f / totalBytes).toInt()
        val downloading = AppInfo.getAppContext().getString(R.string.downloading)
        val install = AppInfo.getAppContext().getString(R.string.install)

        val progressTitle = "${soFarMB}MB/${totalMB}MB  ${downloading}"


        mRemoteViews.setTextViewText(R.id.tv_progress, progressTitle)
        mRemoteViews.setTextViewText(R.id.tv_download, install)
        mRemoteViews.setImageViewResource(butterknife.R.id.icon, R.mipmap.ic_app)

        mRemoteViews.setInt(R.id.pb_download, "setBackgroundResource", R.drawable.download_progress_drawable)
        mRemoteViews.setProgressBar(R.id.pb_download, 100, progress, false)

        // The disabled background marks the button inactive while downloading; no click intent is
        // set here, so one set by an earlier call on the shared views remains.
        mRemoteViews.setInt(R.id.tv_download, "setBackgroundResource", R.drawable.background_notification_disable)

        // Posting with the task id replaces this task's earlier notification instead of adding
        // another.
        notificationManager?.notify(downloadTask.id, mBuilder.build())
    }

    fun showPaused(downloadTask: BaseDownloadTask, appName: String) {

        // The label names the next action: resume while the task is paused, pause otherwise.
        val msg = AppInfo.getAppContext().getString(
                if (isPaused(downloadTask)) R.string.download_resume else R.string.download_pause)

        mRemoteViews.setTextViewText(R.id.tv_download, msg)
        // The click action comes from isInterrupted, which counts an error status as well as
        // paused.
        mRemoteViews.setOnClickPendingIntent(R.id.tv_download, buildResumePauseIntent(downloadTask))

        notificationManager!!.notify(downloadTask.id, mBuilder.build())
    }

    fun showFailed(downloadTask: BaseDownloadTask, appName: String) {
        mRemoteViews.setTextViewText(R.id.tv_app_name, appName)

        val soFarBytes = downloadTask.smallFileSoFarBytes
        val totalBytes = downloadTask.smallFileTotalBytes

        val totalMB = (totalBytes / 1024 / 1024)
        val soFarMB = (soFarBytes / 1024 / 1024)
        val progress = (soFarBytes * 100.0f / totalBytes).toInt()
        val failDownload = AppInfo.getAppContext().getString(R.string.fail_download)
        val progressTitle = "${soFarMB}MB/${totalMB}MB  ${failDownload}"
        mRemoteViews.setTextViewText(R.id.tv_progress, progressTitle)
        // When the task's status is error, buildResumePauseIntent picks the resume action, so this
        // retry button sends a DOWNLOAD_RESUME broadcast.
        mRemoteViews.setTextViewText(R.id.tv_download, AppInfo.getAppContext().getString(R.string.retry))
        mRemoteViews.setImageViewResource(butterknife.R.id.icon, R.mipmap.ic_app)
        mRemoteViews.setInt(R.id.pb_download, "setBackgroundResource", R.drawable.download_progress_failed_drawable)
        mRemoteViews.setProgressBar(R.id.pb_download, 100, progress, false)
        mRemoteViews.setOnClickPendingIntent(R.id.tv_download, buildResumePauseIntent(downloadTask))
        mRemoteViews.setInt(R.id.tv_download, "setBackgroundResource", R.drawable.background_notification_able)

        notificationManager?.notify(downloadTask.id, mBuilder.build())

    }

    fun showComplete(downloadTask: BaseDownloadTask, appName: String) {
        mRemoteViews.setTextViewText(R.id.tv_app_name, appName)

        val soFarBytes = downloadTask.smallFileSoFarBytes
        val totalBytes = downloadTask.smallFileTotalBytes

        val totalMB = (totalBytes / 1024 / 1024)
        val soFarMB = (soFarBytes / 1024 / 1024)
        val progress = (soFarBytes * 100.0f / totalBytes).toInt()
        val completeDownload = AppInfo.getAppContext().getString(R.string.complete_download)
        val install = AppInfo.getAppContext().getString(R.string.install)
        val progressTitle = "${soFarMB}MB/${totalMB}MB  ${completeDownload}"

        mRemoteViews.setTextViewText(R.id.tv_progress, progressTitle)
        mRemoteViews.setTextViewText(R.id.tv_download, install)
        mRemoteViews.setImageViewResource(butterknife.R.id.icon, R.mipmap.ic_app)
        mRemoteViews.setInt(R.id.pb_download, "setBackgroundResource", R.drawable.download_progress_drawable)
        mRemoteViews.setProgressBar(R.id.pb_download, 100, progress, false)
        // Tapping install sends a DOWNLOAD_INSTALL broadcast to the receiver rather than opening
        // the installer directly.
        mRemoteViews.setOnClickPendingIntent(R.id.tv_download, buildInstallIntent(downloadTask))
        mRemoteViews.setInt(R.id.tv_download, "setBackgroundResource", R.drawable.background_notification_able)

        notificationManager?.notify(downloadTask.id, mBuilder.build())


    }

    private fun isInterrupted(task: BaseDownloadTask): Boolean {
        return isPaused(task) || isFailed(task)
    }

    private fun isPaused(task: BaseDownloadTask): Boolean {
        return task.status == FileDownloadStatus.paused
    }

    private fun isFailed(task: BaseDownloadTask): Boolean {
        return task.status == FileDownloadStatus.error
    }

    /**
     * Builds an explicit broadcast to the event receiver carrying the task id, URL and path; the
     * extra keys use two different prefixes, and the receiver must read them exactly as written.
     */
    private fun buildResumePauseIntent(task: BaseDownloadTask): PendingIntent {
        val intent = Intent(if (isInterrupted(task))
            "download.intent.action.DOWNLOAD_RESUME" else "download.intent.action.DOWNLOAD_PAUSE")
        intent.setClass(AppInfo.getAppContext(), DownloadNotificationManager.DownloadNotificationEventReceiver::class.java)
        intent.putExtra("download.intent.action.EXTRA_TASK_ID", task.id)
        intent.putExtra("down.intent.action.EXTRA_APK_URL", task.url)
        intent.putExtra("down.intent.action.EXTRA_APK_PATH", task.path)

        // Request code task.id with FLAG_UPDATE_CURRENT reuses one PendingIntent per task and
        // action and replaces its extras; the install intent's different action keeps it separate
        // from this one.
        return PendingIntent.getBroadcast(AppInfo.getAppContext(), task.id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Returns null for an empty path. Otherwise it tries the completed-file path from
     * DownloadNotificationManager first and falls back to the raw task path. It then redirects
     * whichever install intent was found into a broadcast to the receiver, with the path that
     * worked as an extra.
     */
    private fun buildInstallIntent(task: BaseDownloadTask): PendingIntent? {
        if (TextUtils.isEmpty(task.path)) {
            return null
        }
        var completePath: String? = DownloadNotificationManager.instance.toCompletePath(task.path)
        var i = AndroidUtils.getInstallIntent(AppInfo.getAppContext(), completePath)
        if (i == null) {
            i = AndroidUtils.getInstallIntent(AppInfo.getAppContext(), task.path)
            completePath = task.path
        }
        if (i != null) {
            i.action = "download.intent.action.DOWNLOAD_INSTALL"
            i.setClass(AppInfo.getAppContext(), DownloadNotificationManager.DownloadNotificationEventReceiver::class.java)
            i.putExtra("download.intent.action.EXTRA_TASK_ID", task.id)
            i.putExtra("down.intent.action.EXTRA_APK_URL", task.url)
            i.putExtra("down.intent.action.EXTRA_APK_PATH", completePath)
            return PendingIntent.getBroadcast(AppInfo.getAppContext(), task.id, i, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return null
    }

    /**
     * Expects the same task id that was used when posting.
     */
    fun cancel(id: Int) {
        notificationManager?.cancel(id)
    }

}

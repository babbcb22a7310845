/*
 * Shows at most one prompt per process asking the user to turn notifications back on, and sends
 * them to the app's system settings page. showNotificationIfNeeded shows the prompt only when
 * notifications are off, the current version code is newer than the one stored in AppPreferences,
 * the caller passes canShow and the install version is nonzero. After showing it, the method
 * stores the version and clears canShowDialog. NotificationDialogCallback then dismisses the
 * dialog and finishes a VipCardActivity host, and on confirm it also opens settings.
 */
package com.drarotro.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kwai.bigshot.init.InstallVCModule
import com.kwai.bigshot.prefs.AppPreferences
import com.kwai.report.logging.ReportLogger
import com.drarotro.R
import com.drarotro.ui.payment.VipCardActivity
import com.drarotro.videostudio.view.dialog.VniDialog
import androidx.core.app.NotificationManagerCompat
import kotlin.jvm.JvmStatic

/**
 * 描述：提示用户去打开通知
 */

object NotificationDialogHelper {

    /**
     * Cleared after the first dialog and never set back to true in this object, so later calls
     * return early until the process restarts.
     */
    private var canShowDialog = true

    private fun showNotificationDialog(context: Context, from: Int) {

        val vniDialog = VniDialog(context)
        vniDialog.setListener(NotificationDialogCallback(context, vniDialog))
        vniDialog.show()

        // from picks the text: 2 gives only the VIP description with no title, 1 gives both title
        // and description, and any other value leaves both null while the two buttons still get
        // their labels.
        var title: String? = null
        var describe: String?

        if (from == 2) {
            describe = context.getString(R.string.notification_dialog_vip_title)
        } else if (from == 1) {
            title = context.getString(R.string.notification_dialog_title)
            describe = context.getString(R.string.notification_dialog_describe)
        } else {
            describe = null
        }

        vniDialog.updateContent(title, describe, context.getString(R.string.notification_dialog_done), context.getString(R.string.notification_dialog_cancel))

    }

    private fun openAppSettingsPage(context: Context) {

        val intent = Intent()
        // NEW_TASK lets the settings page start from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }

    @JvmStatic
    fun showNotificationIfNeeded(context: Context, from: Int, canShow: Boolean) {
        if (!canShowDialog) {
            return
        }
        val canNotify = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val showNotifyLastVersion = AppPreferences.getInstance().showNotifyLastVersion
        val installVersion = InstallVCModule.getInstallVersion()
        ReportLogger.logInfo("NotificationDialog", "canNotify: $canNotify, canShowDialog: $canShowDialog, lastAppVersion: $showNotifyLastVersion, canShow : $canShow, installVersion: $installVersion")
        val currentVersionCode = DeviceUtils.getVersionCode()
        if (!canNotify && canShowDialog && currentVersionCode > showNotifyLastVersion && canShow && installVersion != 0) {
            showNotificationDialog(context, from)
            // Storing the current code blocks the prompt for this version across restarts. For
            // example, a stored 100 with a current 101 shows the prompt once, and afterwards the
            // check 101 > 101 fails.
            AppPreferences.getInstance().showNotifyLastVersion = currentVersionCode
            canShowDialog = false
        }
    }

    class NotificationDialogCallback(private val context: Context, private val dialog: VniDialog) : VniDialog.VniDialogListener {
        override fun onSure() {
            // A VipCardActivity host is finished on either button, so the user does not come back
            // to it from settings or after cancelling.
            if (context is VipCardActivity) {
                context.finish()
            }
            openAppSettingsPage(context)
            dialog.dismiss()
        }

        override fun onCancel() {
            if (context is VipCardActivity) {
                context.finish()
            }
            dialog.dismiss()
        }

    }
}

/*
 * Share sheet for a user profile. Each clicked item is dispatched by type code to a share proxy,
 * the system chooser or a report dialog, and then the caller's callback runs. The column count
 * drops to 0 when the user id is "0". Tracking marks whether the profile belongs to the signed-in
 * account.
 */
package com.drarotro.ui.share

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.share.ShareInfo
import com.kwai.bigshot.share.WBProxy
import com.kwai.bigshot.share.WeChatShareProxy
import com.drarotro.view.ReportDialog

class UserShareMenu(
        private val context: Context,
        private val userId: String,
        private val shareInfoData: ShareInfo,
        private val processShareItemClick: (View, ShareItemViewModel) -> Unit) : ShareMenu {

    override fun getSpanCount(): Int {
        return if (TextUtils.equals(userId, "0")) 0 else 2
    }

    override fun getTrackParams(): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        // is_master is "1" only when userId equals the current delegate's user id. A null delegate
        // gives null, which TextUtils.equals treats as unequal to a non-null userId.
        map["is_master"] = if (TextUtils.equals(userId, AccountManager.getInstance().delegate?.getUserId())) {
            "1"
        } else {
            "0"
        }
        map["share_author_id"] = userId
        return map
    }

    override fun onShareItemClick(v: View, viewModel: ShareItemViewModel) {
        // Codes 0 to 3 match the entries from getPlatformItems, and 1011 matches the report entry.
        // Any other type, for example 1016, does nothing here and only reaches the callback.
        when (viewModel.shareData.type) {
            0 -> {
                WeChatShareProxy.getInstance(context).shareToMoments(shareInfoData)
            }
            1 -> {
                WeChatShareProxy.getInstance(context).share(shareInfoData)
            }
            2 -> {
                WBProxy.start(shareInfoData, context)
            }
            3 -> {
                ShareLauncher.share(context, shareInfoData)
            }
            1011 -> {
                // The dialog variable is local, so each click creates a new dialog. It is shown
                // only when the context is an Activity whose content view exists.
                var reportDialog: ReportDialog? = null
                if (context is Activity) {
                    val activity = context
                    if (activity.findViewById<View>(android.R.id.content) == null) return
                    if (reportDialog == null) {
                        reportDialog = ReportDialog(activity)
                        reportDialog.setOnClickListener(View.OnClickListener { reportDialog.dismiss() })
                        reportDialog.show()
                    }
                }
            }
        }
        // Runs after every branch except the early return for a missing content view; in that case
        // the report click never reaches the callback.
        processShareItemClick(v, viewModel)
    }
}

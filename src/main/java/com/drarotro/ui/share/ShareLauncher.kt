/*
 * Hands a ShareInfo to the system share chooser. Picture and video items are sent as a file
 * stream, and everything else is sent as a URL in plain text. When the file cannot be turned into
 * a Uri, or the URL is empty, a toast is shown and nothing is launched.
 */
package com.drarotro.ui.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.kwai.bigshot.share.MediaInfo
import com.kwai.bigshot.share.ShareInfo
import com.kwai.bigshot.share.WebInfo
import com.kwai.modules.toast.Toaster
import com.drarotro.R
import java.io.File

object ShareLauncher {
    fun share(context: Context, shareInfo: ShareInfo) {
        val uri: Uri?
        var path = ""
        var type = "text/plain"
        var url = ""
        if (shareInfo.isPicType()) {
            // The cast assumes every picture or video ShareInfo is a MediaInfo; any other class
            // here throws ClassCastException.
            path = (shareInfo as MediaInfo).path
            type = "image/*"
        } else if (shareInfo.isVideoType()) {
            path = (shareInfo as MediaInfo).path
            type = "video/*"
        } else {
            // A non-WebInfo, or a null actionUrl, yields an empty url, and the empty check below
            // catches it.
            url = (shareInfo as? WebInfo)?.actionUrl ?: ""
        }

        val intent = Intent(Intent.ACTION_SEND)

        if (shareInfo.isPicType() || shareInfo.isVideoType()) {
            uri = getFileUri(context, path)
            if (uri == null) {
                Toaster.notifyShort(context.resources.getString(R.string.share_file_not_exit_prompt))
                return
            }
            // Lets the receiving app read the content Uri. Assigning flags replaces any flags set
            // earlier.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.type = type
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            if (TextUtils.isEmpty(url)) {
                Toaster.notifyShort(context.resources.getString(R.string.share_web_not_exit_prompt))
                return
            }
            intent.type = type
            intent.putExtra(Intent.EXTRA_TEXT, url)
        }
        context.startActivity(Intent.createChooser(intent, context.resources.getString(R.string.share)))
    }

    fun getFileUri(context: Context, path: String?): Uri? {
        var uri: Uri? = null
        try {
            val imageFile = File(path)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imageFile)
            } else {
                uri = Uri.fromFile(imageFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }
}

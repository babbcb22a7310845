/*
 * Reports the result of a video download to the user and ignores its progress. When the download
 * completes, blockComplete scans the saved path with the media scanner so gallery apps can list
 * the file. It then shows a success toast that includes the path and closes the loading dialog. An
 * error only closes the dialog.
 */
package com.kwai.bigshot.browse

import com.kwai.common.util.ResourceUtils
import com.kwai.modules.AppGlobals
import com.kwai.modules.toast.Toaster
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.drarotro.R
import com.drarotro.utils.MediaScannerHelper
import com.drarotro.view.dialog.LoadingDialog

class VideoDownloadListener(private val path: String, private val dialog: LoadingDialog) : FileDownloadListener() {
    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun blockComplete(task: BaseDownloadTask) {
        MediaScannerHelper.getInstance().scan(AppGlobals.getGlobalContext(), MediaScannerHelper.ScanItem(path, null))
        val status = String.format(ResourceUtils.getString(R.string.save_video_success), path)
        Toaster.notifyShort(status)
        dialog.dismiss()
    }

    override fun retry(task: BaseDownloadTask?, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
    }

    override fun connected(task: BaseDownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun completed(task: BaseDownloadTask?) {
    }

    /**
     * No failure toast is shown; the user only sees the dialog close.
     */
    override fun error(task: BaseDownloadTask?, e: Throwable) {
        dialog.dismiss()
    }

    override fun warn(task: BaseDownloadTask?) {
    }
}

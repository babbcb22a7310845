/*
 * Opens the music dialog whenever the view model emits a position change, passing the emitted
 * value on as the panel index. If fewer than 0.6 of the project's duration remains after the
 * playhead, it shows a toast and stops. Otherwise it stores the index, shows the dialog, then
 * fires the range from the playhead to the end.
 */
package com.kwai.bigshot.videoeditor.presenter.music

import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.VNICore.Time.CMTime
import com.drarotro.VNICore.Time.CMTimeRange
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.drarotro.utils.ToastUtils

class MusicPanelPresenter : BasePresenter2() {

    lateinit var editorActivityViewModel: EditorActivityViewModel
    override fun onBind() {
        super.onBind()
        addDisposable(editorActivityViewModel.positionChanged.subscribe {
            openMusicPanel(it)
        })
    }

    fun openMusicPanel(index: Int) {
        val activity = appCompatActivity as EditorActivity
        val handler = activity.viewModel.editHandler
        // Without an edit handler nothing happens.
        handler?.let {
            val project = it.getProject()!!
            val duration = EditorSdk2Utils.getComputedDuration(project)
            // Example: duration 10.0 and playhead 9.5 leave 0.5, which is below 0.6, so only the
            // toast is shown.
            if ((duration - activity.playbackTime) < 0.6) {
                ToastUtils.showToast(appCompatActivity, "片尾无法添加音乐")
                return
            }
            activity.hideTypesetPanel()
            activity.pausePlayback()
            activity.setTypesetMoreListVisible(false)
            // Set before the dialog is created so the dialog's presenter can read it.
            MusicDialogPresenter.panelIndex = index
            EditorDialog.FACTORY.create(context!!, emptyArgs, editorActivityViewModel,
                    EditorDialogType.MUSIC, null).show(appCompatActivity)
            // Example: duration 10 and playhead 3 give start 3 and length 7.
            val timeRange = CMTimeRange(CMTime(activity.playbackTime), CMTime(duration - activity.playbackTime))
            editorActivityViewModel.fireTimeRange(timeRange)
            activity.updatePublishVisibility(true)
            activity.setEditMode(15)
        }
    }
}

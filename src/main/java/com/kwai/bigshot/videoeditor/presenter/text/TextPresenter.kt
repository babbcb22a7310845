/*
 * Opens the TEXT editor dialog in response to two view model streams. A keyframeAdded emission
 * takes the full path: it hides the typeset panel, pauses playback, switches to edit mode 13, and
 * shows the dialog and the publish control. A stickerAdded emission only shows the dialog and the
 * publish control, leaving playback, the panel and the edit mode as they are.
 */
package com.kwai.bigshot.videoeditor.presenter.text

import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.smile.gifmaker.mvps.presenter.BasePresenter2

class TextPresenter : BasePresenter2() {

    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        addDisposable(editorActivityViewModel.keyframeAdded.subscribe {
            showTextDialog()
        })
        addDisposable(editorActivityViewModel.stickerAdded.subscribe {
            reopenTextDialog()
        })
    }

    private fun showTextDialog() {
        val editor = appCompatActivity as EditorActivity
        editor.hideTypesetPanel()
        editor.pausePlayback()
        editor.setEditMode(13)
        EditorDialog.FACTORY.create(
            context!!,
            emptyArgs,
            editorActivityViewModel,
            EditorDialogType.TEXT,
            null
        ).show(appCompatActivity)
        editor.updatePublishVisibility(true)
    }

    /**
     * The host must be an EditorActivity here as well, but the cast happens only after the dialog
     * has been shown.
     */
    private fun reopenTextDialog() {
        EditorDialog.FACTORY.create(
            context!!,
            emptyArgs,
            editorActivityViewModel,
            EditorDialogType.TEXT,
            null
        ).show(appCompatActivity)
        val editor = appCompatActivity as EditorActivity
        editor.updatePublishVisibility(true)
    }
}

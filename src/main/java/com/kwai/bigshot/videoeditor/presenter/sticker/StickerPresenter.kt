/*
 * Opens the STICKER editor dialog each time the view model's audioAdded stream emits, then shows
 * the publish control and switches the editor to mode 16. The view model must be assigned before
 * onBind, and the host must be an EditorActivity, since the cast throws otherwise.
 */
package com.kwai.bigshot.videoeditor.presenter.sticker

import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.smile.gifmaker.mvps.presenter.BasePresenter2

class StickerPresenter : BasePresenter2() {

    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        addDisposable(editorActivityViewModel.audioAdded.subscribe {
            showStickerDialog()
        })
    }

    private fun showStickerDialog() {
        val editor = appCompatActivity as EditorActivity
        EditorDialog.FACTORY.create(
            context!!,
            emptyArgs,
            editorActivityViewModel,
            EditorDialogType.STICKER,
            null
        ).show(appCompatActivity)
        editor.updatePublishVisibility(true)
        editor.setEditMode(16)
    }
}

/*
 * Shows the VIDEO_DECORATION editor dialog in response to two view model streams. An effectRemoved
 * emission takes the full panel path, which also hides the typeset panel, pauses playback and sets
 * the edit mode before showing the dialog. A maskApplied emission only shows the dialog. Both
 * paths end by making the publish control visible.
 */
package com.kwai.bigshot.videoeditor.presenter.decoration

import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel

class DecorationPresenter : BasePresenter2() {

    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        addDisposable(editorActivityViewModel.effectRemoved.subscribe {
            openDecorationPanel()
        })
        addDisposable(editorActivityViewModel.maskApplied.subscribe {
            openDecorationDialog()
        })
    }

    fun openDecorationPanel() {
        val activity = getActivity() as EditorActivity
        activity.hideTypesetPanel()
        activity.pausePlayback()

        activity.setEditMode(14)
        // The dialog is shown on appCompatActivity rather than on the local cast activity
        // variable.
        EditorDialog.FACTORY.create(getContext()!!, getCallerContexts(),
            editorActivityViewModel, EditorDialogType.VIDEO_DECORATION, null).show(appCompatActivity)
        activity.updatePublishVisibility(true)
    }

    /**
     * Skips pausing, hiding the typeset panel and changing the edit mode, so playback and the
     * current mode stay as they were.
     */
    fun openDecorationDialog() {
        EditorDialog.FACTORY.create(getContext()!!, getCallerContexts(),
            editorActivityViewModel, EditorDialogType.VIDEO_DECORATION, null).show(appCompatActivity)
        (getActivity() as EditorActivity).updatePublishVisibility(true)
    }

}

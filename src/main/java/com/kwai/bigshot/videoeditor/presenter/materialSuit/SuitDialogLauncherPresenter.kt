package com.kwai.bigshot.videoeditor.presenter.materialSuit

import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel

/**
 * This class is a Presenter class for launching the dialog that displays a list of material suits.
 * It is responsible for creating and showing the dialog when the editor view model requests it.
 */
class SuitDialogLauncherPresenter : BasePresenter2() {

    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        // Each rotate request opens a new suit dialog.
        addDisposable(editorActivityViewModel.rotateRequested.subscribe {
            showSuitDialog()
        })
    }

    /**
     * Throws if the presenter has no context. The typeset panel is hidden first, and the publish
     * control shown here is hidden again when the dialog is dismissed.
     */
    private fun showSuitDialog() {
        (appCompatActivity as EditorActivity).hideTypesetPanel()
        // Create and show the dialog that displays a list of material suits.
        EditorDialog.FACTORY.createEditorDialog(
            context!!,// Pass in the context
            emptyArgs,
            editorActivityViewModel, // Pass in the view model
            EditorDialogType.MATERIAL_SUIT, // Specify the dialog type as MATERIAL_SUIT
            null
        )
            .show(appCompatActivity) // Show the dialog using the appCompatActivity context

        // Update the visibility of the publish button
        (appCompatActivity as EditorActivity).updatePublishVisibility(true)
    }
}

/*
 * Switches the editor into transition editing each time the view model reports a confirmed crop.
 * applyTransitionLayout reshapes the timeline area first, then the TRANSITION dialog opens and the
 * publish control is made visible. The view model field must be set before onBind, and the host
 * must be an EditorActivity.
 */
package com.kwai.bigshot.videoeditor.presenter.transition

import android.view.View
import com.kwai.common.android.ViewUtils as KwaiViewUtils
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils
import com.smile.gifmaker.mvps.presenter.BasePresenter2

class TransitionPresenter : BasePresenter2() {

    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        addDisposable(editorActivityViewModel.cropConfirmed.subscribe {
            showTransitionDialog()
        })
    }

    private fun showTransitionDialog() {
        val editor = appCompatActivity as EditorActivity
        applyTransitionLayout(editor)
        EditorDialog.FACTORY.create(
            context!!,
            emptyArgs,
            editorActivityViewModel,
            EditorDialogType.TRANSITION,
            null
        ).show(appCompatActivity)
        (appCompatActivity as EditorActivity).updatePublishVisibility(true)
    }

    /**
     * Margins and heights are given in dp and turned into pixels for the current display by
     * DensityUtils.dp2px, so a 9 dp top margin grows with screen density.
     */
    private fun applyTransitionLayout(editor: EditorActivity) {
        ViewUtils.setMargins(editor.layoutListview, 0, 0, 0, 0)
        ViewUtils.setMargins(editor.listviewCover, 0, DensityUtils.dp2px(editor, 9.0f), 0, 0)
        ViewUtils.setMargins(editor.imgPlay, 0, DensityUtils.dp2px(editor, 9.0f), 0, 0)
        ViewUtils.setMargins(editor.imgAddChunk, 0, DensityUtils.dp2px(editor, 20.0f), 0, 0)
        ViewUtils.setHeight(editor.thumbnailListview, DensityUtils.dp2px(editor, 53.0f))
        editor.imgPublish.visibility = android.view.View.GONE
        editor.materialManageBtn.visibility = android.view.View.GONE
        editor.addChunkLayout.visibility = android.view.View.GONE

        // Decoration children are set INVISIBLE rather than GONE, so they keep their space and the
        // list layout does not move. The containers themselves stay visible.
        for (i in 0 until editor.listviewDecorate.childCount) {
            editor.listviewDecorate.getChildAt(i).visibility = android.view.View.INVISIBLE
        }
        for (i in 0 until editor.listviewDecorateBottom.childCount) {
            editor.listviewDecorateBottom.getChildAt(i).visibility = android.view.View.INVISIBLE
        }
    }
}

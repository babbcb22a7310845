/*
 * Opens the audio volume dialog when the view model reports a removed marker, or when
 * showVolumeDialog is called directly. It records the selected clip as the edited chunk and, in
 * chunk mode, reshapes the editor layout. It then creates and shows the dialog, whose presenter
 * reads the same chunk index and undoes the layout when it is dismissed.
 */
package com.kwai.bigshot.videoeditor.presenter.volume

import android.view.View

import com.kwai.common.android.ViewUtils as CommonViewUtils
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils

/**
 * Presenter that opens the audio volume dialog and adapts the editor layout for it.
 */
class AudioVolumeLauncherPresenter : BasePresenter2() {
    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        addDisposable(
            editorActivityViewModel.markerRemoved.subscribe {
                showVolumeDialog()
            }
        )
    }

    fun showVolumeDialog() {
        val editor = appCompatActivity as EditorActivity
        // The panel edits the selected clip, as the menu's other clip items do.
        editor.editingChunkIndex = editor.selectedIndex
        // Only chunk mode changes the layout. The dialog presenter undoes this on dismiss with
        // EditorActivity.resetLayout and exitChunkEdit.
        if (editor.editingChunkIndex != -1) {
            // Runs before the dialog is created. The dialog presenter then adds an 81 dp top
            // margin on listviewDecorateBottom.
            prepareEditorForVolume(editor)
        }
        editor.hideTypesetMoreList()
        // The chunk index is already set here, so the dialog presenter can read it when it binds,
        // to pick the start volume and to decide whether to show apply-all.
        EditorDialog.FACTORY.create(
            context!!,
            emptyArgs,
            editorActivityViewModel,
            EditorDialogType.AUDIO_VOLUME,
            null
        ).show(appCompatActivity)
        // Paired with updatePublishVisibility(false) in the dialog presenter's dismissDialog.
        editor.updatePublishVisibility(true)
    }

    private fun prepareEditorForVolume(editorActivity: EditorActivity) {
        // The list loses its margins, the cover and play button get a 9 dp top offset, the add
        // button 20 dp, and the thumbnail list 53 dp of top padding.
        ViewUtils.setMargins(editorActivity.layoutListview, 0, 0, 0, 0)
        ViewUtils.setMargins(
            editorActivity.listviewCover,
            0,
            DensityUtils.dpToPx(editorActivity, 9f),
            0,
            0
        )
        ViewUtils.setMargins(
            editorActivity.imgPlay,
            0,
            DensityUtils.dpToPx(editorActivity, 9f),
            0,
            0
        )
        ViewUtils.setMargins(
            editorActivity.imgAddChunk,
            0,
            DensityUtils.dpToPx(editorActivity, 20f),
            0,
            0
        )
        CommonViewUtils.setPaddingTop(
            editorActivity.thumbnailListview,
            DensityUtils.dpToPx(editorActivity, 53f)
        )
        editorActivity.imgPublish.visibility = View.GONE
        editorActivity.materialManageBtn.visibility = View.GONE
        editorActivity.addChunkLayout.visibility = View.GONE
        // Children become INVISIBLE rather than GONE, so they keep their space and the rows around
        // them do not shift.
        for (i in 0 until editorActivity.listviewDecorate.childCount) {
            editorActivity.listviewDecorate.getChildAt(i).visibility = View.INVISIBLE
        }
        for (i in 0 until editorActivity.listviewDecorateBottom.childCount) {
            editorActivity.listviewDecorateBottom.getChildAt(i).visibility = View.INVISIBLE
        }
    }
}

/*
 * Opens the RECORD editor dialog each time the view model's tintReset stream emits, after moving
 * the editor screen into its recording layout. RecordDialogPresenter's onStopEvent undoes the two
 * activity changes made here: it shows the root adapter display again and sets publish visibility
 * back to false.
 */
package com.kwai.bigshot.videoeditor.presenter.record

import android.view.View
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils

/**
 * 录音控制器
 */

class RecordPresenter : BasePresenter2() {
    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        addDisposable(editorActivityViewModel.tintReset.subscribe { showRecordDialog() })
    }

    private fun showRecordDialog() {
        val activity = appCompatActivity as EditorActivity
        adjustEditorLayoutForRecord(activity)
        
        // Unlike the ratio dialog, no playback pause comes before this and no report page is set;
        // context!! throws if the context is null.
        EditorDialog.FACTORY.create(context!!, emptyArgs, editorActivityViewModel, EditorDialogType.RECORD, null)
            .show(appCompatActivity)
        activity.updatePublishVisibility(true)
    }

    private fun adjustEditorLayoutForRecord(activity: EditorActivity) {
        ViewUtils.setMargins(activity.layoutListview, 0, 0, 0, 0)
        // The offsets here are 10dp and 54dp, one more than the 9dp and 53dp the ratio layout
        // uses.
        ViewUtils.setMargins(activity.listviewCover, 0, DensityUtils.dpToPx(activity, 10.0f), 0, 0)
        ViewUtils.setMargins(activity.imgPlay, 0, DensityUtils.dpToPx(activity, 10.0f), 0, 0)
        com.kwai.common.android.ViewUtils.setPaddingTop(activity.thumbnailListview, DensityUtils.dpToPx(activity, 54.0f))
        activity.imgPublish.visibility = View.GONE
        activity.materialManageBtn.visibility = View.GONE
        activity.layoutTitle.visibility = View.GONE
        activity.addChunkLayout.visibility = View.GONE
        activity.setRootAdapterDisplay(false)
    }
}

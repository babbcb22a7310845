/*
 * Opens the color-adjustment panel over the editor activity each time the view model's
 * shareRequested stream emits. The open path hides the typeset list, rearranges the activity's
 * layout for the panel, switches the edit mode, and shows an ADJUST_COLOR editor dialog. It then
 * makes the publish control visible, initializes the toning items, and requests a preview after a
 * short delay. The subscription is handed to addDisposable together with the presenter's other
 * cleanup.
 */
package com.kwai.bigshot.videoeditor.presenter.adjustColor

import android.os.Handler
import android.view.View
import com.kwai.report.ReportManager
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils

class AdjustColorPresenter : BasePresenter2() {

    /**
     * Must be assigned before onBind runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        addDisposable(editorActivityViewModel.shareRequested.subscribe {
            openAdjustColorDialog()
        })
    }


    fun openAdjustColorDialog() {
        // The cast requires the host to be an EditorActivity; any other activity throws
        // ClassCastException here.
        val activity = getActivity() as EditorActivity
        activity.hideTypesetMoreList()
        adjustEditorLayout(activity)
        activity.setEditMode(7)
        // getContext()!! throws a NullPointerException if the presenter has no context when the
        // stream emits.
        EditorDialog.FACTORY.create(getContext()!!, getCallerContexts(),
            editorActivityViewModel, EditorDialogType.ADJUST_COLOR, null).show(activity)
        activity.updatePublishVisibility(true)
        activity.initToningItems()

        // The preview request is posted 200 ms later on the current thread's looper, so it runs
        // only after this method, including the dialog show call, has returned.
        Handler().postDelayed({
            editorActivityViewModel.firePreviewRequested()
        }, 200)

        ReportManager.reportElementShow("PANEL_PIC_TUNE")
    }

    private fun adjustEditorLayout(activity: EditorActivity) {
        ViewUtils.setMargins(activity.layoutListview, 0, 0, 0, 0)
        // The cover and the play button get the same 9dp top margin, so their vertical offsets
        // match.
        ViewUtils.setMargins(activity.listviewCover, 0, DensityUtils.dp2px(activity, 9f), 0, 0)
        ViewUtils.setMargins(activity.imgPlay, 0, DensityUtils.dp2px(activity, 9f), 0, 0)
        com.kwai.common.android.ViewUtils.setPaddingTop(activity.thumbnailListview, DensityUtils.dp2px(activity, 53f))
        activity.imgPublish.visibility = View.GONE
        activity.materialManageBtn.visibility = View.GONE
        activity.layoutTitle.visibility = View.GONE
        activity.addChunkLayout.visibility = View.GONE
        // Children are set INVISIBLE rather than GONE, so they keep their space in the layout; an
        // empty container skips the loop.
        for (i in 0 until activity.listviewDecorate.childCount) {
            val child = activity.listviewDecorate.getChildAt(i)
            child.visibility = View.INVISIBLE
        }
        for (i in 0 until activity.listviewDecorateBottom.childCount) {
            val child = activity.listviewDecorateBottom.getChildAt(i)
            child.visibility = View.INVISIBLE
        }
        activity.setRootAdapterDisplay(false)
    }
}

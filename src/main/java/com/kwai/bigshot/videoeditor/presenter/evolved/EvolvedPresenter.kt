/*
 * Reacts to the view model's mirrorRequested stream by switching the hosting EditorActivity into a
 * dedicated editing layout and opening the EVOLVED editor dialog. When bound, the presenter
 * subscribes to that stream, and each emission runs openEvolvedDialog. That method reshapes the
 * activity's views through hideEditorViews, marks the selected chunk as the one being edited, and
 * pushes that chunk's screen type to the view model before showing the dialog.
 */
package com.kwai.bigshot.videoeditor.presenter.evolved

import android.view.View
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils

class EvolvedPresenter : BasePresenter2() {

    /**
     * Must be assigned before onBind runs, otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()

        // The subscription is handed to addDisposable rather than dropped, so the presenter keeps
        // hold of it.
        addDisposable(
            editorActivityViewModel.mirrorRequested.subscribe {
                openEvolvedDialog()
            }
        )
    }

    fun openEvolvedDialog() {
        // Throws ClassCastException if the host activity is anything other than EditorActivity.
        val activity = appCompatActivity as EditorActivity
        hideEditorViews(activity)
        activity.setEditMode(12)
        activity.editingChunkIndex = activity.selectedIndex
        activity.updateTailorButtons(activity.selectedIndex)
        activity.btnLeft.visibility = View.INVISIBLE
        activity.btnRight.visibility = View.INVISIBLE
        activity.btnLeftShape.visibility = View.INVISIBLE
        activity.btnRightShape.visibility = View.INVISIBLE
        val chunkIndex = activity.timeline.getChunk(activity.editingChunkIndex)
        val screenType = chunkIndex.getScreenType()
        editorActivityViewModel.fireZoomLevel(screenType.value)
        // context!! throws NullPointerException when the presenter has no context at this point.
        EditorDialog.FACTORY
            .create(context!!, emptyArgs, editorActivityViewModel, EditorDialogType.EVOLVED, null)
            .show(appCompatActivity)
        activity.updatePublishVisibility(true)
    }

    /**
     * Clears the list container's margins, pushes the cover, play and add-chunk views down by
     * fixed dp offsets, fixes the thumbnail strip height, and removes the publish, material and
     * add-chunk controls from layout.
     */
    private fun hideEditorViews(activity: EditorActivity) {
        ViewUtils.setMargins(
            activity.layoutListview, 0, 0, 0,
            0
        )
        ViewUtils.setMargins(
            activity.listviewCover, 0,
            DensityUtils.dp2px(activity, 9.0f), 0, 0
        )
        ViewUtils.setMargins(
            activity.imgPlay, 0,
            DensityUtils.dp2px(activity, 9.0f), 0, 0
        )
        ViewUtils.setMargins(
            activity.imgAddChunk, 0,
            DensityUtils.dp2px(activity, 20.0f), 0, 0
        )
        ViewUtils.setHeight(
            activity.thumbnailListview,
            DensityUtils.dp2px(activity, 53.0f)
        )
        activity.imgPublish.visibility = View.GONE
        activity.materialManageBtn.visibility = View.GONE
        activity.addChunkLayout.visibility = View.GONE
        var i: Int
        val icount = activity.listviewDecorate.childCount
        i = 0
        // Children are made INVISIBLE rather than GONE, so they keep their space in the decoration
        // row. With zero children the loop does nothing.
        while (i < icount) {
            val v = activity.listviewDecorate.getChildAt(i)
            v.visibility = View.INVISIBLE
            i++
        }
        // The counter is reused, so it has to be reset here before the bottom decoration row is
        // walked.
        i = 0
        val jcount = activity.listviewDecorateBottom.childCount
        while (i < jcount) {
            val v = activity.listviewDecorateBottom.getChildAt(i)
            v.visibility = View.INVISIBLE
            i++
        }
    }

}

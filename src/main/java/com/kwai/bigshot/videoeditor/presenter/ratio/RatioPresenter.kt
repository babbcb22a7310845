/*
 * Reacts to the view model's rotationConfirmed stream by moving the editor screen into its
 * ratio-editing layout and opening the RATIO editor dialog. The subscription made in onBind is
 * passed to addDisposable. Each event runs showRatioDialog, which pauses playback and moves and
 * hides views on EditorActivity. It then opens either the dialog or the typeset list.
 */
package com.kwai.bigshot.videoeditor.presenter.ratio

import android.text.TextUtils
import android.view.View
import com.kwai.report.ReportManager
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils

class RatioPresenter : BasePresenter2() {
    /**
     * Must be assigned before onBind runs, since onBind subscribes to it straight away; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        addDisposable(editorActivityViewModel.rotationConfirmed.subscribe { showRatioDialog() })
    }

    private fun showRatioDialog() {
        val activity = appCompatActivity as EditorActivity
        activity.pausePlayback()
        adjustEditorLayoutForRatio(activity)
        
        // With a typeset tag selected, the typeset list is shown instead, and no dialog opens and
        // no page is reported. The layout changes above have already been made in either case.
        if (!TextUtils.isEmpty(activity.typesetManager.selectedTag)) {
            activity.setTypesetMoreListVisible(true)
            return
        }
        
        // context!! throws a NullPointerException if the presenter has no context when the event
        // arrives.
        EditorDialog.FACTORY.create(context!!, emptyArgs, editorActivityViewModel, EditorDialogType.RATIO, null)
            .show(appCompatActivity)
        ReportManager.setCurrentPageDefault("PANEL_SIZE")
    }

    private fun adjustEditorLayoutForRatio(activity: EditorActivity) {
        ViewUtils.setMargins(activity.layoutListview, 0, 0, 0, 0)
        ViewUtils.setMargins(activity.listviewCover, 0, DensityUtils.dpToPx(activity, 9.0f), 0, 0)
        ViewUtils.setMargins(activity.imgPlay, 0, DensityUtils.dpToPx(activity, 9.0f), 0, 0)
        com.kwai.common.android.ViewUtils.setPaddingTop(activity.thumbnailListview, DensityUtils.dpToPx(activity, 53.0f))
        activity.imgPublish.visibility = View.GONE
        activity.materialManageBtn.visibility = View.GONE
        activity.layoutTitle.visibility = View.GONE
        activity.addChunkLayout.visibility = View.GONE
        
        // Decoration children are set to INVISIBLE rather than GONE, so each keeps its place in
        // the layout while not being drawn.
        for (i in 0 until activity.listviewDecorate.childCount) {
            val view = activity.listviewDecorate.getChildAt(i)
            view.visibility = View.INVISIBLE
        }
        for (i in 0 until activity.listviewDecorateBottom.childCount) {
            val view = activity.listviewDecorateBottom.getChildAt(i)
            view.visibility = View.INVISIBLE
        }
    }
}

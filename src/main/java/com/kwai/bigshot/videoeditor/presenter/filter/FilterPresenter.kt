/*
 * Responds to the view model's saveRequested stream by opening the FILTER editor dialog over the
 * hosting EditorActivity. Each emission runs showFilterDialog, which first reshapes the activity's
 * views through hideEditorViews and then shows the dialog. After that it hides the
 * ButterKnife-bound publish and material buttons, resumes playback when a controller exists, and
 * sets edit mode 6.
 */
package com.kwai.bigshot.videoeditor.presenter.filter

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.VNICore.ScriptEffect
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils

class FilterPresenter : BasePresenter2() {

    companion object {}

    lateinit var editorActivityViewModel: EditorActivityViewModel

    var filterEngine: ScriptEffect? = null

    /**
     * Bound by ButterKnife from the view ids, so these fields must not be read before binding has
     * happened.
     */
    @BindView(R.id.material_manage_btn)
    lateinit var materialManageBtn: View

    @BindView(R.id.img_publish)
    lateinit var imgPublish: TextView

    override fun onBind() {
        super.onBind()

        // The subscription is handed to addDisposable, and every saveRequested emission opens the
        // filter dialog again.
        addDisposable(editorActivityViewModel.saveRequested.subscribe {
            showFilterDialog()
        })
    }

    fun showFilterDialog() {

        val activity = appCompatActivity as EditorActivity
        hideEditorViews(activity)

        EditorDialog.FACTORY
            .create(context!!, emptyArgs, editorActivityViewModel, EditorDialogType.FILTER, null)
            .show(appCompatActivity)
        activity.updatePublishVisibility(true)
        // These are set after updatePublishVisibility, so these bound views end up hidden whatever
        // that call did to them.
        imgPublish.visibility = View.GONE
        materialManageBtn.visibility = View.GONE
        // Playback starts only when playbackController is non-null; otherwise nothing happens.
        activity.playbackController?.play()
        activity.setEditMode(6)
    }

    /**
     * Compared with the evolved variant, this one also hides layoutTitle and turns off root
     * adapter display, but it leaves imgAddChunk's margins untouched.
     */
    private fun hideEditorViews(activity: EditorActivity) {
        ViewUtils.setMargins(
            activity.layoutListview,
            0, 0, 0, 0
        )
        ViewUtils.setMargins(
            activity.listviewCover, 0,
            DensityUtils.dp2px(activity, 9.0f), 0, 0
        )
        ViewUtils.setMargins(
            activity.imgPlay, 0,
            DensityUtils.dp2px(activity, 9.0f), 0, 0
        )
        ViewUtils.setHeight(
            activity.thumbnailListview,
            DensityUtils.dp2px(activity, 53.0f)
        )
        activity.imgPublish.visibility = View.GONE
        activity.materialManageBtn.visibility = View.GONE
        activity.layoutTitle.visibility = View.GONE
        activity.addChunkLayout.visibility = View.GONE
        var i: Int
        val icount = activity.listviewDecorate.childCount
        i = 0
        while (i < icount) {
            val v = activity.listviewDecorate.getChildAt(i)
            v.visibility = View.INVISIBLE
            i++
        }
        // The counter is reset here because it is shared with the loop above.
        i = 0
        val jcount = activity.listviewDecorateBottom.childCount
        while (i < jcount) {
            val v = activity.listviewDecorateBottom.getChildAt(i)
            v.visibility = View.INVISIBLE
            i++
        }
        activity.setRootAdapterDisplay(false)
    }

}

/*
 * On each transitionRemoved emission, rearranges the editor activity for effect editing, shows a
 * VIDEO_EFFECT editor dialog and switches the activity's effect helper into effect mode. The
 * reverse steps live in VideoEffectDialogPresenter. Its closePanel resets the layout and restores
 * the root adapter display. When the cover is not playing, it also dismisses the dialog and exits
 * effect mode.
 */
package com.kwai.bigshot.videoeditor.presenter.effect

import android.view.View
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils

class EffectPresenter : BasePresenter2() {

    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        addDisposable(editorActivityViewModel.transitionRemoved.subscribe {
            openVideoEffectDialog()
        })
    }

    fun openVideoEffectDialog() {
        val activity = getActivity() as EditorActivity
        adjustEditorLayout(activity)
        EditorDialog.FACTORY.create(getContext()!!, getCallerContexts(),
            editorActivityViewModel, EditorDialogType.VIDEO_EFFECT, null).show(appCompatActivity)
        // The safe call skips entering effect mode when effectHelper is null; the dialog has
        // already been shown either way.
        activity.effectHelper?.enterEffectMode()
    }

    /**
     * This layout uses larger offsets than the color panel's and leaves the decorate lists'
     * children as they are.
     */
    private fun adjustEditorLayout(activity: EditorActivity) {
        com.drarotro.videostudio.util.ViewUtils.setMargins(
            activity.layoutListview,
            0,
            0,
            0,
            0
        )
        com.drarotro.videostudio.util.ViewUtils.setMargins(
            activity.listviewCover,
            0,
            DensityUtils.dp2px(activity, 93f),
            0,
            0
        )
        com.drarotro.videostudio.util.ViewUtils.setMargins(activity.imgPlay, 0, DensityUtils.dp2px(activity, 93f), 0, 0)
        // The 137dp top padding keeps the thumbnails below the 93dp offset given to the cover and
        // the play button.
        com.kwai.common.android.ViewUtils.setPaddingTop(activity.thumbnailListview, DensityUtils.dp2px(activity, 137f))
        activity.imgPublish.visibility = View.GONE
        activity.materialManageBtn.visibility = View.GONE
        activity.layoutTitle.visibility = View.GONE
        activity.addChunkLayout.visibility = View.GONE

        // VideoEffectDialogPresenter.closePanel undoes this with setRootAdapterDisplay(true).
        activity.setRootAdapterDisplay(false)
    }

}

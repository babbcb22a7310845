/*
 * Controls the effect dialog's own view. On bind it attaches the effect RecyclerView through the
 * activity's effect helper and registers itself as a back-press listener. It also subscribes to
 * effectAdded. The confirm button, the nav close button, a back press and an effectAdded emission
 * all route to closePanel. closePanel restores the editor layout and dismisses the dialog only
 * when the cover is not playing.
 */
package com.kwai.bigshot.videoeditor.presenter.effect

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel

class VideoEffectDialogPresenter : BasePresenter2(), BackPressListener {

    lateinit var editorActivityViewModel: EditorActivityViewModel

    @BindView(R.id.layout_ae_effect)
    lateinit var layoutEffect: RelativeLayout

    @BindView(R.id.recycle_view_ae_effect)
    lateinit var recycleViewEffect: RecyclerView

    /**
     * Both are injected and must be set before onBind; adding in onBind and removing in onUnbind
     * keeps this presenter in the shared list only while it is bound.
     */
    lateinit var backPressListeners: ArrayList<BackPressListener>
    lateinit var editorDialog: EditorDialog

    /**
     * Returning true reports the back press as consumed after the panel is closed.
     */
    override fun handleBackPressed(): Boolean {
        closePanel()
        return true
    }

    override fun onBind() {
        super.onBind()
        backPressListeners.add(this)
        val activity = getActivity() as EditorActivity
        // recycleViewEffect must already be bound by its @BindView annotation, or this access
        // throws.
        activity.effectHelper.setupRecyclerView(recycleViewEffect)
        addDisposable(editorActivityViewModel.effectAdded.subscribe {
            closePanel()
        })
    }

    override fun onUnbind() {
        super.onUnbind()
        backPressListeners.remove(this)
    }

    @OnClick(R.id.ae_effect_btn_sure)
    fun onSureBtnClick() {
        closePanel()
    }

    @OnClick(R.id.img_nav_close)
    fun onNavClose() {
        closePanel()
    }

    fun closePanel() {
        val activity = getActivity() as EditorActivity
        // While the cover is playing, the dialog stays open and effect mode is not exited, yet the
        // layout is still reset below.
        if (!activity.isPlayingCover) {
            dismissEditorDialog()
        }

        activity.resetLayout()
        activity.setRootAdapterDisplay(true)
    }

    private fun dismissEditorDialog() {
        val activity = getActivity() as EditorActivity
        // The playing-cover flag is cleared before the dialog is dismissed, so a later closePanel
        // call takes the dismiss path.
        activity.isPlayingCover = false
        editorDialog.dismiss()
        activity.effectHelper.exitEffectMode()
    }

}

/*
 * Runs the checks that come before a video export in the editor. A value emitted on the view
 * model's undoRequested stream starts checkVipThenExport. If any typeset in use is marked VIP, a
 * login interceptor and then a VIP interceptor must pass, and the chain calls back onComplete2;
 * otherwise startExport runs at once. startExport stops at a notice dialog when no default-type
 * chunk exists or the duration exceeds 600. Otherwise it signals the view model through
 * fireRedoRequested and reports the click. The publish button only opens the export settings
 * dialog.
 */
package com.kwai.bigshot.videoeditor.export

import android.view.View
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.kwai.bigshot.report.VipPageSource
import com.kwai.photopick.album.util.FastClickFilter
import com.kwai.report.ReportManager
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.VNICore.Model.ChunkType
import com.drarotro.VNICore.ScriptEffect
import com.drarotro.guard.ChainCallback
import com.drarotro.guard.InterceptorChain
import com.drarotro.guard.LoginInterceptor
import com.drarotro.guard.VipInterceptor
import com.drarotro.utils.AppPrefs
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.resprocess.TypesetManager
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.drarotro.videostudio.view.dialog.VniDialog

class ExportSettingPresenter : BasePresenter2(), ChainCallback {
    @BindView(R.id.layout_top)
    lateinit var layoutTop: View

    /**
     * Must be assigned before onBind runs, because the observer is registered on it there.
     */
    lateinit var editorActivityViewModel: EditorActivityViewModel

    lateinit var productId: String

    lateinit var getItemId: String

    lateinit var from: EditorActivity.From


    /**
     * videoEffect and typesetManager must be assigned before the first export signal arrives,
     * since both are read without checks.
     */
    public lateinit var videoEffect: ScriptEffect

    lateinit var typesetManager: TypesetManager


    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this, rootView)
    }

    /** One observer: the editor binds its presenters at each load, and observing it again adds none. */
    private val exportObserver = Observer<Unit> { checkVipThenExport() }

     override fun onBind() {
        super.onBind()
        // The registration is tied to the activity's lifecycle, so LiveData drops the observer
        // when the activity is destroyed.
        editorActivityViewModel.undoRequested.observe(getAppCompatActivity(), exportObserver)
    }

    /**
     * Called by the interceptor chain once the login and VIP checks have both passed, so VIP
     * exports reach the same checks as free ones.
     */
    override fun onComplete2() {
        startExport()
    }

    @OnClick(R.id.img_publish)
    public fun onExportClicked(view: View) {
        // A second tap within the filter's window is ignored, so only one settings dialog opens.
        if (FastClickFilter.isFastClick(view)) {
            return
        }

        EditorDialog.FACTORY.create(getContext()!!, getEmptyArgs(), editorActivityViewModel,
                EditorDialogType.EXPORT_SETTINGS, null).show(getAppCompatActivity())
    }


    private fun checkVipThenExport() {
        // The toolbar is reset on every export attempt, before the VIP scan and whatever the
        // checks decide.
        editorActivityViewModel.fireToolbarReset()

        var isVipResource = false
        // A null map counts as no VIP resource. The scan stops at the first entry whose typeset
        // bean has isVip equal to 1, so a single VIP typeset is enough to require the checks.
        if (typesetManager.beansByTag != null) {
            val iterator = typesetManager.beansByTag!!.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val value = entry.value
                if (value.getTypesetBean() != null && value.getTypesetBean().isVip == 1) {
                    isVipResource = true
                    break
                }
            }
        }

        if (isVipResource) {
            // This presenter is the chain's callback, so a passing chain lands in onComplete2 and
            // then startExport.
            InterceptorChain.getInstance().setCallback(this)
                    .addInterceptor(LoginInterceptor(getAppCompatActivity()))
                    .addInterceptor(
                            VipInterceptor(getAppCompatActivity(), VipPageSource.PUBLISH))
                    .proceed()
        } else {
            startExport()
        }
    }

    private fun startExport() {
        if (AppPrefs.isAutoSaveDraft(getContext())) {
            editorActivityViewModel.fireTimelineRefresh()
        }
        val chunkCount = videoEffect.getChunkCount()
        var realChunkCount = 0
        // Counts only chunks whose type is null or ChunkType_Default. For example, types Default,
        // null and another type give 2. A chunkCount of 0 makes the range empty and the count
        // stays 0.
        for (i in 0..chunkCount - 1) {
            val chunk = videoEffect.getChunk(i)
            if (chunk.getChunkType() == null || ChunkType.ChunkType_Default == chunk.getChunkType()) {
                realChunkCount++
            }
        }

        // With no such chunk there is nothing to export, so a notice dialog is shown and the
        // export stops here.
        if (realChunkCount == 0) {
            val dialog = VniDialog(getContext()!!)
            dialog.setListener(PublishWarningDialogListener())
            dialog.show()

            // The content is filled after show(), with the single OK button label and an empty
            // second label.
            dialog.updateContent(getString(R.string.text_pubilsh_title3),
                    getString(R.string.text_publish_content3), getString(R.string.ok), "")
        } else if (videoEffect.getDuration() > 600) {
            val dialog = VniDialog(getContext()!!)
            dialog.setListener(PublishCancelDialogListener())
            dialog.show()

            dialog.updateContent(getString(R.string.text_pubilsh_title),
                    getString(R.string.text_publish_content),
                    getString(R.string.text_publish_btn_cancle),
                    null)
        } else {
            // This is the only branch that hands off to the view model and reports the export
            // click.
            resetEditorState()
            ReportManager.reportClickEventDefault("video_editor_export_click")

        }

    }

    private fun resetEditorState() {
        editorActivityViewModel.fireRedoRequested()
    }

    /**
     * Neither callback starts an export, so either button on the duration notice ends this
     * attempt.
     */
    class PublishCancelDialogListener : VniDialog.VniDialogListener {
        override fun onSure() {
        }

        override fun onCancel() {
        }
    }

    /**
     * The same holds for the no-chunk notice: neither button continues the export.
     */
    class PublishWarningDialogListener : VniDialog.VniDialogListener {
        override fun onSure() {
        }

        override fun onCancel() {
        }
    }
}

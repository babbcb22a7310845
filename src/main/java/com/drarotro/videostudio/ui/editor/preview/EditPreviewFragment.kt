/*
 * Fragment that shows the editor preview for a Project proto passed in through its arguments. When
 * the view is created, it gets the activity-scoped VideoEditViewModel and starts copying built-in
 * assets on the IO scheduler. It then sets up EditorConfig and builds an EditHandler on the
 * preview texture view. The handler's init callback sets black margin and padding, stops playback,
 * and then either posts loading state true or finishes the activity. The handler is shared with
 * the view model and follows the fragment lifecycle, and onDestroyView releases it and cancels the
 * asset sync.
 */
package com.drarotro.videostudio.ui.editor.preview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.protobuf.nano.CodedOutputByteBufferNano
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.utils.PathUtil
import com.kwai.common.android.AssetUtils
import com.kwai.editor_module.EditHandler
import com.kwai.editor_module.config.EditorConfig
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.proto.StringPair
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.log.LogFacade
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.report.logging.ReportLogger
import com.kwai.video.clipkit.ClipPreviewTextureView
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.drarotro.R
import com.drarotro.videostudio.ui.editor.VideoEditViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable

@LayoutId(R.layout.frg_edit_preview)
class EditPreviewFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so other users of that activity's view model see the same
     * instance.
     */
    private lateinit var viewModel: VideoEditViewModel
    /**
     * Tracks the current asset sync subscription so that a new sync or onDestroyView can cancel
     * it.
     */
    private var disposable: Disposable? = null
    /**
     * Copied from the parsed project's preferences kind in initEditHandler, and stays 0 until
     * then.
     */
    private var sourceType: Int = 0
    /**
     * Assigned only when edit_data parses in initEditHandler; finishEditing and onDestroyView both
     * depend on it.
     */
    private lateinit var handler: EditHandler

    companion object Factory {
        fun newInstance(editData: Project): EditPreviewFragment {
            val fragment = EditPreviewFragment()
            val bundle = Bundle()
            // Sized exactly to serializedSize so writeTo fills it; if writing throws, the
            // exception is dropped and the array is stored as it is.
            val byteArray = ByteArray(editData.serializedSize)
            try {
                val outputByteBufferNano = CodedOutputByteBufferNano.newInstance(byteArray)
                editData.writeTo(outputByteBufferNano)
            } catch (e: Exception) {
            }
            // This key must match the one read back in initEditHandler.
            bundle.putByteArray("edit_data", byteArray)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init view model
        viewModel = ViewModelProvider(activity!!).get(VideoEditViewModel::class.java)

        // 获取上下文
        context?.let {
            // copy builtin_basicadjust_res folder when it is out of date
            loadAssetsAsync(it)
            // init external assets
            initExternalAssets(it)
        }

        // init edit handler
        initEditHandler()
    }

    private fun loadAssetsAsync(context: Context) {
        // Cancels any earlier sync so that only the latest subscription is held.
        disposable?.dispose()
        // There is no observeOn, so both consumers run on the IO thread that ran the callable.
        disposable = Observable.fromCallable(AssetSyncTask(context))
                .subscribeOn(RxSchedulers.ioScheduler())
                .subscribe(LoadFinishConsumer, LoadErrorConsumer)
    }

    /**
     * 初始化外部资源
     */
    private fun initExternalAssets(context: Context) {
        // Key is the basic adjust resource directory and value is the JSON file name, passed as
        // resourceConfig.
        val extraRes = StringPair()
        extraRes.key = PathUtil.getAeBasicAdjustResDir()
        extraRes.value = "externalAssets.json"
        // the second parameter keeps its default value
        EditorConfig.init(context.applicationContext, resourceConfig = extraRes)
    }

    private fun initEditHandler() {
        val editData: ByteArray? = arguments?.getByteArray("edit_data")
        if (editData != null) {
            val project: Project = Project.parseFrom(editData)
            // The author is overwritten before the handler sees the project.
            project.author = "EditorActivity"
            sourceType = project.preferences.kind
            // Needs an attached context and a created view, which onViewCreated guarantees.
            val editHandler = EditHandler(context!!, project, requireView().findViewById<ClipPreviewTextureView>(R.id.preview)!!)
            // The init result decides in finishEditing whether editing continues or the activity
            // closes.
            editHandler.init(object : EditHandler.InitCallback {
                override fun onInit(success: Boolean) {
                    finishEditing(success)
                }
            })
            // Lets the handler follow fragment lifecycle events until onDestroyView removes it.
            lifecycle.addObserver(editHandler)
            handler = editHandler
            viewModel.editHandler = editHandler
        } else {
            LogFacade.e("parse EditData error")
        }
    }

    private fun finishEditing(success: Boolean) {
        // Opaque black: RGB all 0 with alpha 1.
        val margin = EditorSdk2Utils.createRGBAColor(0.0f, 0.0f, 0.0f, 1.0f)
        val padding = EditorSdk2Utils.createRGBAColor(0.0f, 0.0f, 0.0f, 1.0f)
        // The safe calls skip both colour updates when getProject returns null.
        handler.getProject()?.marginColor = margin
        handler.getProject()?.paddingColor = padding
        handler.stopPlayback()
        if (success) {
            // postValue is used so the update may come from any thread.
            viewModel.loadingState.postValue(true)
        } else {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the observer before release keeps lifecycle events from reaching the released
        // handler.
        lifecycle.removeObserver(handler)
        handler.release()
        disposable?.dispose()
    }

    private class AssetSyncTask(private val context: Context) : Callable<Boolean> {
        @Throws(IOException::class)
        override fun call(): Boolean {
            return syncBuiltinAssets()
        }

        private fun syncBuiltinAssets(): Boolean {
            val folder = PathUtil.getAeBasicAdjustResDir()

            // list() gives null when the folder is missing or is not a directory.
            val externalList = File(folder).list()

            val assetsList = context.assets.list("builtin_basicadjust_res")

            // Only counts are compared: a missing folder (null) against 5 assets differs and
            // copies, while both null matches and skips.
            if (externalList?.size != assetsList?.size) {
                val materialDir = PathUtil.getMaterialDir()
                AssetUtils.copyAssetsFlat(context, "builtin_basicadjust_res", materialDir)
            }
            // Returns true whether or not a copy happened; IO failures reach LoadErrorConsumer
            // instead.
            return true
        }
    }

    /**
     * Singleton consumer that only logs completion and ignores the returned value.
     */
    private object LoadFinishConsumer : Consumer<Boolean> {

        override fun accept(t: Boolean?) {
            onLoadFinished(t)
        }

        private fun onLoadFinished(isLoadAe: Boolean?) {
            ReportLogger.logDebug("EditPreviewFragment", "asyncLoadAeBasicAdjustRes finish")
        }

    }

    /**
     * Logs the failure message at verbose level; nothing is retried.
     */
    private object LoadErrorConsumer : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            onLoadError(t)
        }

        private fun onLoadError(throwable: Throwable) {
            ReportLogger.logVerbose("EditPreviewFragment", "asyncLoadDatas exception:${throwable.message}")
        }

    }
}

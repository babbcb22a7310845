/*
 * Uploads an exported video and its cover through KSUploaderKit and relays the uploader's events
 * to an UploadCallback. The factory builds the feature and stores the Android context the uploader
 * is created with. startPost reuses the editor's session id, or creates one if there is none, and
 * builds the upload config. It then replaces the single uploader field and starts the upload.
 * Success, failure and cancellation reach the callback through the attached listener. cancelUpload
 * and onDetach both cancel and release that uploader and clear the field.
 */
package com.kwai.editor_module.export

import android.content.Context
import com.ks.ksuploader.KSUploaderCloseReason
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.proto.Project
import com.kwai.module.component.log.LoggerRegistry
import com.kwai.video.clipkit.ClipKitUtils
import com.kwai.video.ksuploaderkit.KSUploaderKit
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener

class ExportPostFeature(
    context: Context,
    editService: PreviewEditor,
    editData: Project
) :
    EditFeature(context, editService, editData) {
    /**
     * Set only through the companion's setContext, which FACTORY calls; a feature built with the
     * constructor alone keeps this null.
     */
    private var uploaderContext: Context? = null

    /**
     * Holds only the most recently started upload; startPost overwrites it, and cancelUpload and
     * onDetach set it back to null.
     */
    private var uploader: KSUploaderKit? = null

    override fun getFeatureName(): String {
        return "export_post_feature"
    }

    /**
     * 开始一个任务
     */
    fun startPost(
        itemId: String,
        videoOutputPath: String,
        coverPath: String?,
        serverSignatures: String,
        onUploadListener: UploadCallback
    ): String {
        // Prefers the editor's session id so the upload shares it with the editor; a new one is
        // generated only when it is null.
        var sessionId: String? = editService.sessionId
        if (sessionId == null) {
            sessionId = ClipKitUtils.createSessionId()
        }
        LoggerRegistry.info(TAG, "begin exportPostVideo sessionId=$sessionId")
        val publishConfig = KSUploaderKitConfig(
            serverSignatures,
            videoOutputPath,
            sessionId,
            KSUploaderKitCommon.MediaType.VideoWithCover,
            KSUploaderKitCommon.ServiceType.MediaCloud
        )
        // Set after construction because the config constructor takes no cover path; null is
        // passed on unchanged.
        publishConfig.coverPath = coverPath
        uploader = KSUploaderKit(uploaderContext, publishConfig)
        uploader?.setEventListener(object : KSUploaderKitEventListener {
            override fun onProgress(progress: Double) {
                LoggerRegistry.debug(TAG, "total progress " + progress)
                onUploadListener.onProgress(progress)
            }

            // Only Success and Fail produce a callback; any other status passed here is logged and
            // otherwise ignored.
            override fun onComplete(
                status: KSUploaderKitCommon.Status,
                errorCode: Int,
                uploadToken: String?
            ) {
                val info = "onComplete errorCode " + errorCode + " status " + status
                LoggerRegistry.error(TAG, info)
                if (status == KSUploaderKitCommon.Status.Success) {
                    // A null upload token becomes an empty string, so the result always carries a
                    // non-null token next to the caller's itemId.
                    onUploadListener.onComplete(ExportPostResult(itemId, uploadToken ?: ""))
                } else if (status == KSUploaderKitCommon.Status.Fail) {
                    onUploadListener.onFailed(info)
                }
            }

            // Cancellation is reported from state changes rather than from onComplete, so
            // onCancelled fires when the uploader enters Cancel.
            override fun onStateChanged(status: KSUploaderKitCommon.Status) {
                LoggerRegistry.error(TAG, "onStateChanged status $status")
                if (status == KSUploaderKitCommon.Status.Cancel) {
                    onUploadListener.onCancelled()
                }
            }

            override fun onUploadFinished(
                reason: KSUploaderCloseReason,
                status: Long,
                uploadToken: String,
                taskId: String,
                filePath: String,
                response: String
            ) {
                LoggerRegistry.debug(TAG, "onUploadFinished reason $reason")
            }
        })
        uploader?.startUpload()
        // Called after startUpload returns, so the caller learns of the start only once the
        // uploader has been told to begin.
        onUploadListener.onStarted()
        // Returned so the caller can later pass it to cancelUpload.
        return sessionId
    }

    /**
     * Default values let an empty result be built without arguments.
     */
    data class ExportPostResult(val itemId: String = "", val uploadToken: String = "")

    /**
     * 取消一个session
     */
    fun cancelUpload(sessionId: String) {
        /**
         * The listener is detached first so events raised while cancelling and releasing are not
         * forwarded to the old UploadCallback.
         */
        uploader?.setEventListener(null)
        uploader?.cancel(sessionId)
        uploader?.release()
        uploader = null
    }

    /**
     * 取消upload任务
     */
    override fun onDetach(context: Context) {
        super.onDetach(context)
        // Unlike cancelUpload this cancels without a session id, and the listener stays attached
        // during the cancel.
        uploader?.cancel()
        uploader?.release()
        uploader = null
    }

    companion object {

        private const val TAG = "ExportPostFeature"

        private fun setContext(feature: ExportPostFeature, context: Context) {
            feature.uploaderContext = context
        }

        /**
         * Creating through the factory is what supplies uploaderContext; the same context given to
         * the constructor is stored again for the uploader.
         */
        val FACTORY: FeatureFactory = object : FeatureFactory {
            override fun create(
                context: Context,
                editor: PreviewEditor,
                editProject: Project
            ): EditFeature {
                val feature = ExportPostFeature(context, editor, editProject)
                setContext(feature, context)
                return feature
            }
        }
    }
}

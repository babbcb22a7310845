/*
 * Renders the current edit project to a local video file through ClipPostManager and reports the
 * result through an ExportCallback. exportVideo copies the project and sets the output size from
 * companion state. When the project is a single image asset, it scales animated overlays by a
 * baseline derived from that size. It then queues the copy with a session id and maps the
 * manager's status, progress and cancel events onto the callback. The output size, the frame rate
 * and the last session id live in the companion, so every instance shares them. FACTORY
 * initialises the shared ClipPostManager on each creation and onDetach releases it, so an export
 * must run between those two calls.
 */
package com.kwai.editor_module.export

import android.content.Context
import android.graphics.Point
import com.google.protobuf.nano.MessageNano
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.proto.Project
import com.kwai.video.clipkit.ClipKitUtils
import com.kwai.video.clipkit.log.ClipEditExtraInfo
import com.kwai.video.clipkit.post.ClipPostException
import com.kwai.video.clipkit.post.ClipPostInfo
import com.kwai.video.clipkit.post.ClipPostListener
import com.kwai.video.clipkit.post.ClipPostManager
import com.kwai.video.clipkit.post.ClipPostResult
import com.kwai.video.clipkit.post.ClipPostStatus
import com.kwai.video.clipkit.post.LocalExportOption
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class ExportVideoFeature(
    context: Context,
    editService: PreviewEditor,
    editData: Project
) :

    EditFeature(context, editService, editData) {
    /**
     * Written only by the companion's setContext from FACTORY; nothing in this class reads it.
     */
    private var context2: Context? = null

    override fun getFeatureName(): String {
        return "export_feature"
    }

    /**
     * 导出本地视频
     */
    fun exportVideo(
        videoOutputPath: String,
        coverPath: String?,
        callback: ExportCallback?
    ) {
        try {

            // Round-trips the project through bytes to get a deep copy, so resizing and keyframe
            // scaling never touch the preview project and repeated exports do not compound the
            // scale factors.
            val exportProject = MessageNano.mergeFrom(
                EditorSdk2.VideoEditorProject(),
                MessageNano.toByteArray(project)
            ) as EditorSdk2.VideoEditorProject

            // Uses the companion outputSize, so setOutputSize must be called before exportVideo to
            // take effect; the default is 1080x1920.
            applyOutputSize(exportProject)
            // An empty track list throws here, and the catch below turns that into onError with
            // code 0.
            val isImage = isImageAsset(exportProject.trackAssets[0])
            //处理纯色素材大小，当只有一个素材的时候可以这样做
            if (isImage && exportProject.trackAssets.size == 1) {
                scaleAnimatedAssets(exportProject)
            }
            // Reported before the task is queued, so the caller knows the final dimensions even if
            // the export later fails.
            callback?.onOutputSize(outputSize!!.x, outputSize!!.y)
            var sessionId: String? = editService.sessionId
            if (sessionId == null) {
                sessionId = ClipKitUtils.createSessionId()
            }
            // Stored in the companion, so cancelExport cancels the most recent export started by
            // any instance.
            lastSessionId = sessionId
            val clipPostInfo = ClipPostInfo(
                sessionId,
                videoOutputPath,
                if (coverPath == null) "" else coverPath,
                exportProject,
                null,
                1,
                null,
                512
            )
            // The encoder receives the same width and height that were written into the project,
            // plus the shared exportFps (30 unless setExportFps changed it).
            clipPostInfo.encodeInfo.localExportOption = LocalExportOption().apply {
                this.width = outputSize!!.x
                this.height = outputSize!!.y
                this.fps = exportFps;
            }

            //添加一个本地编辑的任务
            ClipPostManager.getInstance().add(clipPostInfo, object : ClipPostListener {
                // Status 2 and any other value, including a null status, produce no callback; only
                // 4 and 3 are forwarded.
                override fun onStatusChange(
                    taskId: String?,
                    clipPostStatus: ClipPostStatus?,
                    clipPostResult: ClipPostResult?,
                    clipPostException: ClipPostException?
                ) {
                    //encodeStatus 为 4 时导出失败，为 3 时导出完成
                    when (clipPostStatus?.encodeStatus) {
                        // A missing exception or error code becomes code 0 and a missing message
                        // becomes an empty string, so onError always gets non-null values.
                        4 -> callback?.onError(
                            clipPostException?.exportException?.errorCode
                                ?: 0, clipPostException?.exportException?.message
                                ?: ""
                        )
                        // No result object is passed; the caller already knows the output path it
                        // supplied.
                        3 -> callback?.onSuccess(null)
                        2 -> {
                        }
                    }
                }

                override fun onProgress(
                    taskId: String?,
                    mainProgress: Double,
                    subProgress: Double,
                    totalProgress: Double
                ) {
                    // Only mainProgress is forwarded; subProgress and totalProgress are dropped.
                    callback?.onProgress(mainProgress)
                }

                override fun onCancel(taskId: String?) {
                    callback?.onCancel()
                }
            })
            // Tags the task as a local ClipExport with videoType "1" and attaches it by the id of
            // the queued ClipPostInfo.
            val extraInfo = ClipEditExtraInfo().apply {
                page = "ClipExport"
                appMap = HashMap()
                appMap["videoType"] = 1.toString()
            }
            ClipPostManager.getInstance().setExtraInfo(clipPostInfo.id, extraInfo)

        } catch (exception: Exception) {
            // Any exception thrown while preparing or queuing ends in onError with code 0 and the
            // exception message or an empty string.
            exception.printStackTrace()
            callback?.onError(0, exception.message ?: "")
        }
    }

    /**
     * Decides from probe data whether a track asset is an image.
     */
    private fun isImageAsset(asset: EditorSdk2.TrackAsset): Boolean {
        // An asset with no probe result counts as an image.
        if (asset.probedAssetFile == null) return true
        // Matches "image" anywhere in the lowercased format name; a null format name counts as not
        // an image.
        return asset.probedAssetFile.formatName?.toLowerCase()?.contains("image") ?: return false

    }


    /**
     * Writes the companion outputSize into the project's output width and height fields.
     */
    private fun applyOutputSize(exportProject: EditorSdk2.VideoEditorProject) {
        exportProject.projectOutputWidth = outputSize.x
        exportProject.projectOutputHeight = outputSize.y
    }

    //纯色素材的特异处理
    private fun scaleAnimatedAssets(exportProject: EditorSdk2.VideoEditorProject) {
        //根据preference的校准选择去匹配对应的画幅的基准线
        var baseline = when (editData.preferences.kind) {
            // Picks a divisor per preferences.kind. With output 1080x1920, kind 0 gives 1920/1280
            // = 1.5, kind 1 gives 2.0, kinds 2–6 give 1080/720 = 1.5, kind 7 gives about 1.14, and
            // any unlisted kind leaves the scale at 1.0.
            0 -> Math.max(outputSize!!.x, outputSize!!.y) / 1280.0
            1 -> Math.max(outputSize!!.x, outputSize!!.y) / 960.0
            2, 3, 4, 5, 6 -> Math.min(outputSize!!.x, outputSize!!.y) / 720.0
            7 -> Math.max(outputSize!!.x, outputSize!!.y) / 1680.0
            999 -> {
                // For kind 999 the first track asset's width/height ratio is used. A 1920x1080
                // asset gives ratio 1.78, so 1920/(1.78*720) = 1.5; a ratio of 1 or less falls
                // back to the shorter side over 720.
                val ratio =
                    1.0 * EditorSdk2Utils.getTrackAssetWidth(exportProject.trackAssets?.get(0)) /
                            EditorSdk2Utils.getTrackAssetHeight(exportProject.trackAssets?.get(0))
                if (ratio > 1) {
                    Math.max(outputSize!!.x, outputSize!!.y) / (ratio * 720.0)
                } else {
                    Math.min(outputSize!!.x, outputSize!!.y) / 720.0
                }
            }
            else -> 1.0
        }


        // Every keyframe of every animated sub-asset and every AE2 asset is multiplied by the same
        // baseline on both axes, which keeps their aspect ratio.
        exportProject.animatedSubAssets.forEach { asset ->
            asset.keyFrames.forEach { frame ->
                //轨道缩放
                frame.assetTransformation.scaleX *= baseline
                frame.assetTransformation.scaleY *= baseline
            }
        }
        exportProject.animatedAe2Assets.forEach { asset ->
            asset.keyFrames.forEach { frame ->
                //轨道缩放
                frame.assetTransformation.scaleX *= baseline
                frame.assetTransformation.scaleY *= baseline
            }
        }
    }


    /**
     * 退出的时候释放 ClipPostManager
     */
    override fun onDetach(context: Context) {
        super.onDetach(context)
        // Releases the process-wide ClipPostManager, which affects every ExportVideoFeature, not
        // just this one.
        ClipPostManager.getInstance().release()
    }


    companion object {

        /**
         * Updated by each exportVideo and read by cancelExport.
         */
        private var lastSessionId: String = ""


        /**
         * 导出帧率
         */
        private var exportFps: Int = 30

        /**
         * Shared by every instance and applied only to exports started after the call.
         */
        fun setExportFps(fps: Int) {
            this.exportFps = fps
        }


        /**
         * 实际输出的大小
         */
        private var outputSize: Point = Point(1080, 1920)

        /**
         * 设置输出的大小
         */
        fun setOutputSize(size: Point) {
            // Shared by every instance; exportVideo, onOutputSize and scaleAnimatedAssets all read
            // this value.
            this.outputSize = size
        }

        private fun setContext(feature: ExportVideoFeature, context: Context) {
            feature.context2 = context
        }

        val FACTORY: FeatureFactory = object : FeatureFactory {
            override fun create(
                context: Context,
                editor: PreviewEditor,
                editProject: Project
            ): EditFeature {
                val feature = ExportVideoFeature(context, editor, editProject)
                setContext(feature, context)
                // Initialises the shared manager each time a feature is created, pairing with the
                // release in onDetach.
                ClipPostManager.getInstance().apply {
                    this.init(context)
                }
                return feature
            }
        }
    }

    /**
     * 取消export，取消上一个session创建的任务
     */
    fun cancelExport() {
        // Cancels by the last recorded session id, so only the most recently started export can be
        // cancelled this way.
        ClipPostManager.getInstance().cancel(lastSessionId)
    }
}

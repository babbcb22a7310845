/*
 * Resolves output and preview dimensions for editor projects and hands projects to a
 * ThumbnailGenerator with concrete output sizes. Output getters prefer a positive size stored on
 * the project and fall back to the SDK's computed size. Preview getters use the computed size
 * directly for single-image projects and a 720P-limited size otherwise. Both setThumbnailProject
 * overloads save the project's output fields, overwrite them with the resolved values, pass the
 * project on, then write the saved values back.
 */
package com.kwai.moved.thumbnailsize

import com.kwai.moved.utility.ExceptionReporter
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.EditorSdk2Utils.PreviewSizeLimitation
import com.kwai.video.editorsdk2.ThumbnailGenerator
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.VideoEditorProject
import com.velbeno.gifshow.album.impl.AlbumComponent
import kotlin.jvm.JvmStatic

object ThumbnailProjectSize {
    @JvmStatic
    fun getOutputWidth(videoEditorProject: VideoEditorProject?): Int {
        // Example: a width of 1280 is returned as is; a width of 0, a negative width or a null
        // project falls back to getComputedWidth.
        return if (videoEditorProject == null || videoEditorProject.projectOutputWidth <= 0) EditorSdk2Utils.getComputedWidth(
            videoEditorProject
        ) else videoEditorProject.projectOutputWidth
    }

    @JvmStatic
    fun getOutputHeight(videoEditorProject: VideoEditorProject?): Int {
        return if (videoEditorProject == null || videoEditorProject.projectOutputHeight <= 0) EditorSdk2Utils.getComputedHeight(
            videoEditorProject
        ) else videoEditorProject.projectOutputHeight
    }

    @JvmStatic
    fun getPreviewWidth(videoEditorProject: VideoEditorProject): Int {
        // Single-image projects skip the limit; the limited branch uses the fixed 720P limitation
        // rather than previewSizeLimit.
        return if (EditorSdk2Utils.isSingleImageProject(videoEditorProject)) {
            EditorSdk2Utils.getComputedWidth(videoEditorProject)
        } else {
            EditorSdk2Utils.getLimitedWidth(
                EditorSdk2Utils.getComputedWidth(videoEditorProject),
                EditorSdk2Utils.getComputedHeight(videoEditorProject),
                PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_720P
            )
        }
    }

    @JvmStatic
    fun getPreviewHeight(videoEditorProject: VideoEditorProject): Int {
        return if (EditorSdk2Utils.isSingleImageProject(videoEditorProject)) EditorSdk2Utils.getComputedHeight(
            videoEditorProject
        ) else EditorSdk2Utils.getLimitedHeight(
            EditorSdk2Utils.getComputedWidth(videoEditorProject),
            EditorSdk2Utils.getComputedHeight(videoEditorProject),
            PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_720P
        )
    }

    /**
     * 1080P only when the album options report a preview resolution of exactly 1080, otherwise
     * 720P.
     */
    @JvmStatic
    val previewSizeLimit: PreviewSizeLimitation
        get() = if (is1080pPreview) PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_1080P else PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_720P

    val is1080pPreview: Boolean
        get() = AlbumComponent.getAlbumOptions().getPreviewResolution() == 1080

    @JvmStatic
    fun setThumbnailProject(
        thumbnailGenerator: ThumbnailGenerator?,
        videoEditorProject: VideoEditorProject?,
        ignoreAEEffects: Boolean
    ) {
        // Null input is reported rather than thrown, and the call becomes a no-op.
        if (thumbnailGenerator == null || videoEditorProject == null) {
            ExceptionReporter.report(
                java.lang.RuntimeException(
                    "setThumbnailProject videoEditorProject or thumbnailGenerator is null"
                )
            )
            return
        }
        // Saved so the caller's project keeps its own output fields, including zero or negative
        // ones, after this call.
        val projectOutputWidth = videoEditorProject.projectOutputWidth
        val projectOutputHeight = videoEditorProject.projectOutputHeight
        videoEditorProject.projectOutputWidth = getOutputWidth(videoEditorProject)
        videoEditorProject.projectOutputHeight = getOutputHeight(videoEditorProject)
        // The generator receives the project while it carries resolved sizes, with AE effects
        // included or ignored per the flag.
        thumbnailGenerator.setProject(
            videoEditorProject,
            ThumbnailGenerator.newProjectThumbnailOptionsBuilder().setIgnoreAEEffects(
                ignoreAEEffects
            ).build()
        )
        videoEditorProject.projectOutputWidth = projectOutputWidth
        videoEditorProject.projectOutputHeight = projectOutputHeight
    }

    @JvmStatic
    fun setThumbnailProject(
        thumbnailGenerator: ThumbnailGenerator?,
        videoEditorProject: VideoEditorProject?
    ) {
        if (thumbnailGenerator == null || videoEditorProject == null) {
            ExceptionReporter.report(
                java.lang.RuntimeException(
                    "setThumbnailProject videoEditorProject or thumbnailGenerator is null"
                )
            )
            return
        }
        val projectOutputWidth = videoEditorProject.projectOutputWidth
        val projectOutputHeight = videoEditorProject.projectOutputHeight
        videoEditorProject.projectOutputWidth = getOutputWidth(videoEditorProject)
        videoEditorProject.projectOutputHeight = getOutputHeight(videoEditorProject)
        // Same save, resolve and restore sequence as the overload above, but updating the
        // generator's current project without options.
        thumbnailGenerator.updateProject(videoEditorProject)
        videoEditorProject.projectOutputWidth = projectOutputWidth
        videoEditorProject.projectOutputHeight = projectOutputHeight
    }
}

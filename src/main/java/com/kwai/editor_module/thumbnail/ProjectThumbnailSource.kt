/*
 * Renders thumbnails from an already built editor project through a single ThumbnailGenerator
 * created on the first request. Each request picks a frame by asset index and a time inside that
 * asset, optionally center-cropped to the requested size.
 */
package com.kwai.editor_module.thumbnail

import android.content.Context
import android.media.ThumbnailUtils
import com.kwai.video.editorsdk2.ThumbnailGenerator
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class ProjectThumbnailSource(private val context: Context, private val project: EditorSdk2.VideoEditorProject) : ThumbnailSource {
    private val scale = 1.0
    private val tolerance = 0.5
    private var generator: ThumbnailGenerator? = null

    override fun getThumbnail(request: ThumbnailRequest): ThumbnailResponse {
        val generator = getOrCreateGenerator(request)
        // The position addresses the asset at request.index, with milliseconds turned into
        // seconds, e.g. index 2 and 4000 ms means 4.0 s into the third asset.
        val thumbnailRequest = generator.newRequestBuilder()
                .setUseMetadataRetriever(false)
                .setOriginalBitmap(null)
                .setTolerance(tolerance)
                .setIsHighPriority(true)
                .setThumbnailSize(request.width, request.height)
                .setScaleFlag(1)
                .setPositionByAssetPositionSec(request.index, (request.timestampMs) / 1000.0)
                .build()

        val thumbnailResponse = generator.getThumbnailSync(thumbnailRequest)

        val bitmap = if (request.crop) {
            val bitmapFull = thumbnailResponse.thumbnailBitmap
            if (bitmapFull != null) {
                ThumbnailUtils.extractThumbnail(bitmapFull, request.width, request.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
            } else {
                null
            }
        } else {
            thumbnailResponse.thumbnailBitmap
        }
        return ThumbnailResponse(request, bitmap)
    }

    private fun getOrCreateGenerator(request: ThumbnailRequest): ThumbnailGenerator {
        var generator = this.generator
        if (generator == null) {
            // Width and height of the first request are baked into the generator; later requests
            // change only the output size through the builder.
            generator = ThumbnailGenerator(context, scale, request.width, request.height)
            this.generator = generator
            generator.setProject(project)
        }
        return generator
    }

    /**
     * Only updates a generator that already exists; if called before the first thumbnail, the
     * generator later built by getOrCreateGenerator uses the constructor's project instead.
     */
    fun setProject(project: EditorSdk2.VideoEditorProject) {
        generator?.setProject(project)
    }

    override fun release() {
        generator?.release()
    }
}

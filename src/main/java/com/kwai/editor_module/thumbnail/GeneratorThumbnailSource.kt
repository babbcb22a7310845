/*
 * Renders thumbnails from media files through the editor SDK's ThumbnailGenerator, keeping one
 * generator per file path. getThumbnail looks up or builds the generator, asks it synchronously
 * for the frame at the requested time and optionally center-crops the result. release frees every
 * cached generator and empties the map, so later requests build new ones.
 */
package com.kwai.editor_module.thumbnail

import android.content.Context
import android.media.ThumbnailUtils
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.ThumbnailGenerator
import java.util.LinkedHashMap

class GeneratorThumbnailSource(context: Context) : ThumbnailSource {
    private val appContext = context.applicationContext
    private val scale = 0.5
    private val tolerance = 0.5
    /**
     * Keyed by file path; entries stay until release, so the map grows with each distinct path
     * requested.
     */
    private val generators = LinkedHashMap<String, ThumbnailGenerator>()

    override fun getThumbnail(request: ThumbnailRequest): ThumbnailResponse {
        val generator = getOrCreateGenerator(request)
        return if (generator != null) {
            // Milliseconds become seconds for the render position, e.g. 1500 ms is 1.5 s; the
            // output size is set per request, so it may differ from the size the generator was
            // built with.
            val thumbnailRequest = generator.newRequestBuilder()
                    .setUseMetadataRetriever(false)
                    .setTolerance(tolerance)
                    .setIsHighPriority(true)
                    .setProjectRenderFlags(8202)
                    .setThumbnailSize(request.width, request.height)
                    .setScaleFlag(1)
                    .setPositionByRenderPositionSec((request.timestampMs) / 1000.0)
                    .build()

            val thumbnailResponse = generator.getThumbnailSync(thumbnailRequest)

            val bitmap = if (request.crop) {
                val bitmapFull = thumbnailResponse.thumbnailBitmap
                if (bitmapFull != null) {
                    // extractThumbnail scales and center-crops to exactly width by height and,
                    // with OPTIONS_RECYCLE_INPUT, recycles the full-size frame, which must not be
                    // used afterwards.
                    ThumbnailUtils.extractThumbnail(bitmapFull, request.width, request.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
                } else {
                    null
                }
            } else {
                thumbnailResponse.thumbnailBitmap
            }
            ThumbnailResponse(request, bitmap)
        } else {
            ThumbnailResponse(request, null)
        }
    }

    private fun getOrCreateGenerator(request: ThumbnailRequest): ThumbnailGenerator? {
        var generator = generators[request.path]
        if (generator == null) {
            // The first request for a path fixes the generator's constructor size; later requests
            // for that path reuse it.
            generator = ThumbnailGenerator(appContext, scale, request.width, request.height, 10 * 1024 * 1024)
            // maybe throws exception
            val project = try {
                EditorSdk2Utils.createProjectWithFile(request.path)
            } catch (e: Throwable) {
                // On failure the new generator is released and not stored, so the caller gets a
                // response with a null bitmap and the next request for the same path tries again.
                generator.release()
                return null
            }
            generator.setProject(project)
            generators[request.path] = generator
        }
        return generator
    }

    override fun release() {
        for ((key, value) in generators) {
            value.release()
        }
        generators.clear()
    }

}

/*
 * Internal contract for producing a thumbnail synchronously and freeing the resources behind it.
 */
package com.kwai.editor_module.thumbnail

import java.io.IOException

internal interface ThumbnailSource {
    fun getThumbnail(request: ThumbnailRequest): ThumbnailResponse
    @Throws(IOException::class)
    fun release()
}

/*
 * Pairs a request with the bitmap produced for it, or null when none was produced.
 */
package com.kwai.editor_module.thumbnail

import android.graphics.Bitmap

class ThumbnailResponse(
        val request: ThumbnailRequest,
        bitmap: Bitmap?) {
    val bitmap: Bitmap?

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ThumbnailResponse) return false
        // ThumbnailRequest defines no equals, so responses are equal only for the same request
        // object and equal bitmaps.
        return if (request != o.request) false else bitmap == o.bitmap
    }

    override fun hashCode(): Int {
        var result = request.hashCode()
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ThumbnailResponse(request=$request, bitmap=$bitmap)"
    }

    init {
        this.bitmap = bitmap
    }
}

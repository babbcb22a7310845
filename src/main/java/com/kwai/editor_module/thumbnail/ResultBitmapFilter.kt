/*
 * Rx predicate that keeps only thumbnail responses with a non-null bitmap, applied to every loaded
 * result before memory caching.
 */
package com.kwai.editor_module.thumbnail

import io.reactivex.functions.Predicate

internal object ResultBitmapFilter : Predicate<ThumbnailResponse> {
    private fun hasBitmap(t: ThumbnailResponse): Boolean = t.bitmap != null
    override fun test(t: ThumbnailResponse): Boolean = hasBitmap(t)
}

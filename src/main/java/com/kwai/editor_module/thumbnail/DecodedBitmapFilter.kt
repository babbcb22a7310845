/*
 * Rx predicate that keeps only thumbnail responses holding a non-null bitmap, applied to decode
 * results.
 */
package com.kwai.editor_module.thumbnail

import io.reactivex.functions.Predicate

internal object DecodedBitmapFilter : Predicate<ThumbnailResponse> {
    private fun hasBitmap(t: ThumbnailResponse): Boolean = t.bitmap != null
    override fun test(t: ThumbnailResponse): Boolean = hasBitmap(t)
}

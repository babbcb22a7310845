/*
 * Wraps MediaValidator.isValidMedia for one media item as a Callable, so the check runs only when
 * an Observable built from it is subscribed.
 */
package com.kwai.photopick.album

import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.util.MediaValidator
import java.util.concurrent.Callable

internal class ResolutionCallable
(private val media: Media) : Callable<Boolean> {

    @Throws(Exception::class)
    override fun call(): Boolean? {
        return checkSupported()
    }

    private fun checkSupported(): Boolean {
        return MediaValidator.isValidMedia(media)
    }
}

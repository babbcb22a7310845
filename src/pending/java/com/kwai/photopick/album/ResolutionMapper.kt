package com.kwai.photopick.album

import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.util.MediaValidator
import io.reactivex.functions.Function
import io.reactivex.q

/**
 * A shared instance; it keeps no state between calls.
 */
internal class ResolutionMapper
private constructor() : Function<Media, q<Boolean>> {

    @Throws(Exception::class)
    override fun apply(media: Media): q<Boolean> {
        return resolve(media)
    }

    private fun resolve(media: Media): q<Boolean> {
        // Without known dimensions the check reads the file, so it runs off the main thread
        if (media.width == 0 || media.height == 0) {
            return q.fromCallable(ResolutionCallable(media))
                    .subscribeOn(io.reactivex.f.a_2.b())
                    .observeOn(io.reactivex.a.b.a_2.a())
        }
        // With both dimensions known, validation runs synchronously on the calling thread.
        return q.just(MediaValidator.isValidMedia(media))
    }

    companion object {
        val instance = ResolutionMapper()
    }
}

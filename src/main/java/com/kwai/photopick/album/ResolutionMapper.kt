/*
 * Maps a media item to an Observable of whether MediaValidator accepts it. When width and height
 * are both nonzero the check runs at once; otherwise ResolutionCallable runs it on the IO
 * scheduler and delivers the result on the Android main thread.
 */
package com.kwai.photopick.album

import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.util.MediaValidator
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ResolutionMapper
private constructor() : Function<Media, Observable<Boolean>> {

    @Throws(Exception::class)
    override fun apply(media: Media): Observable<Boolean> {
        return resolve(media)
    }

    private fun resolve(media: Media): Observable<Boolean> {
        // Without known dimensions the check reads the file, so it runs off the main thread
        if (media.width == 0 || media.height == 0) {
            return Observable.fromCallable(ResolutionCallable(media))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        // Known dimensions are checked synchronously on the thread where flatMap calls this
        // mapper.
        return Observable.just(MediaValidator.isValidMedia(media))
    }

    companion object {
        val instance = ResolutionMapper()
    }
}

package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.repo.QMediaRepository
import io.reactivex.Observable

/**
 * Holds what the album prepares before its screen opens: a media repository already created and a
 * load already started (its Boolean items say whether the last batch has arrived). The view model
 * takes them when present and makes its own otherwise.
 */
class AlbumInitManager private constructor() {

    var mediaRepository: QMediaRepository? = null

    var mediaLoadObservable: Observable<Boolean>? = null

    /** Drops the prepared repository and load, so the next screen starts its own. */
    fun clear() {
        mediaRepository = null
        mediaLoadObservable = null
    }

    companion object {
        private val INSTANCE = AlbumInitManager()

        @JvmStatic
        fun instance(): AlbumInitManager = INSTANCE
    }
}

/*
 * Holds process-wide photo-pick state: the Application and PhotoPickConfig stored by setUp, plus a
 * category loader that callers can swap. The loader starts as one that emits nothing. The
 * application, albumConfig and recommendData getters read lateinit fields, so they throw
 * UninitializedPropertyAccessException if read before setUp.
 */
package com.kwai.photopick.album

import android.app.Application
import com.kwai.photopick.album.entity.RecommendMediaCategory
import io.reactivex.Observable

object PhotoPickManager {

    private lateinit var mPhotoPickConfig: PhotoPickConfig

    private var categoryProvider: PhotoPickConfig.CategoryLoader = object : PhotoPickConfig.CategoryLoader {
        override fun loadCategories(type: Int): Observable<List<RecommendMediaCategory>> {
            // Observable.empty completes at once without emitting, so subscribers get no category
            // list.
            return Observable.empty()
        }
    }

    fun setUp(application: Application, photoPickConfig: PhotoPickConfig) {
        mApplication = application
        mPhotoPickConfig = photoPickConfig
    }

    fun getCategoryProvider(): PhotoPickConfig.CategoryLoader {
        return categoryProvider
    }

    fun setCategoryProvider(provider: PhotoPickConfig.CategoryLoader) {
        categoryProvider = provider
    }

    /**
     * Replaces the loader with an empty one and pauses the config's video player. That player
     * comes from mPhotoPickConfig, so this call also needs setUp to have run first.
     */
    fun resetCategoryProvider() {
        categoryProvider = EmptyCategoryProvider()
        if (albumConfig != null) {
            albumConfig!!.pause()
        }
    }

    private lateinit var mApplication: Application

    val application: Application
        get() = mApplication

    /**
     * Each read goes back to the stored config's videoPlayer, so nothing is cached here.
     */
    val albumConfig: PhotoPickConfig.VideoPlayer2
        get() = mPhotoPickConfig.videoPlayer

    val recommendData: PhotoPickConfig.RecommendData?
        get() = mPhotoPickConfig.recommendData

    private class EmptyCategoryProvider : PhotoPickConfig.CategoryLoader {
        override fun loadCategories(type: Int): Observable<List<RecommendMediaCategory>> {
            return Observable.empty()
        }
    }
}

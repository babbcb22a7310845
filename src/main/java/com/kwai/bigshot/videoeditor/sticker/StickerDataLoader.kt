/*
 * Supplies sticker category data to the repository base class: the cache and remote observables
 * both come from DataApi, caching is switched on under a fixed key, and saveToCache hands data to
 * the category repository.
 */
package com.kwai.bigshot.videoeditor.sticker

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.model.StickerCategoryData
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader

class StickerDataLoader(private val mRepository: DataApi) : BaseRepository<StickerCategoryData>() {

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?) = mRepository.getStickerCategoriesAlt()

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?) = mRepository.getStickerCategories()

    /**
     * With no repository nothing is saved, and any exception from saving is printed rather than
     * rethrown to the caller.
     */
    override fun saveToCache(data: StickerCategoryData, callback: IDataLoader.LoadCallback?) {
        try {
            CategoryRepositoryProvider.getRepository()?.saveStickerCategory(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isCacheEnabled() = true

    override fun getCacheKey(): String {
        return "StickerDataLoader"
    }

}

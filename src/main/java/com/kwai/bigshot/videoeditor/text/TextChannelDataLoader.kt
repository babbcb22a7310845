/*
 * Supplies text channel category data to the repository base class, reading cache and remote
 * observables from DataApi with caching enabled under a fixed key; saveToCache passes data to the
 * category repository.
 */
package com.kwai.bigshot.videoeditor.text

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.model.TextCategoryData
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader

class TextChannelDataLoader(private val mRepository: DataApi) : BaseRepository<TextCategoryData>() {

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?) = mRepository.getTextCategoriesAlt()

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?) = mRepository.getTextCategories()

    /**
     * With no repository nothing is saved, and exceptions from saving are printed, not thrown to
     * the caller.
     */
    override fun saveToCache(data: TextCategoryData, callback: IDataLoader.LoadCallback?) {
        try {
            CategoryRepositoryProvider.getRepository()?.saveTextCategory(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isCacheEnabled() = true

    override fun getCacheKey(): String {
        return "TextChannelDataLoader"
    }

}

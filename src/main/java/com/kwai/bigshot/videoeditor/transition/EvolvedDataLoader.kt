/*
 * Repository for transition category 1, where cached data comes from getTransitionCategoriesAlt(1)
 * and remote data from getTransitionCategories(1). Saved data is also written through
 * CategoryRepositoryProvider under the same category.
 */
package com.kwai.bigshot.videoeditor.transition

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.model.TransitionCategoryData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader

import io.reactivex.Observable

class EvolvedDataLoader (private val repository : DataApi): BaseRepository<TransitionCategoryData>() {
    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TransitionCategoryData>> {
        return repository.getTransitionCategoriesAlt(1)
    }

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TransitionCategoryData>> {
        return repository.getTransitionCategories(1)
    }

    override fun saveToCache(data: TransitionCategoryData, callback: IDataLoader.LoadCallback?) {
        super.saveToCache(data, callback)
        try {
            // Any exception from this extra save is caught and dropped, so saveToCache still
            // returns normally after the base save.
            CategoryRepositoryProvider.getRepository()?.saveTransitionCategory(1, data)
        } catch (ignored: Exception) {
        }
    }

    override fun isCacheEnabled(): Boolean {
        return true
    }

    override fun getCacheKey(): String {
        // The same string is the name TransitionUseCase passes to DataManager.getLoader to fetch
        // this loader.
        return "EvolvedDataLoader"
    }
}

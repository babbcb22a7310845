/*
 * Supplies recommended-category data for one category id to the repository base class. Both the
 * remote fetch and the cache fetch go through DataApi, and saved results go to the category
 * repository. The cache is always enabled and keyed by category, so each category id gets its own
 * key.
 */
package com.kwai.bigshot.photopick.recommend

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.model.RecommendCategoryData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import io.reactivex.Observable

class RecommendDataLoader(private val categoryId: Int, private val repository: DataApi) : BaseRepository<RecommendCategoryData>() {

    companion object {
        /**
         * For example, category 12 gives the key RecommendDataLoader_12. Because this is in the
         * companion, callers can build the key without creating a loader.
         */
        fun buildKey(categoryId: Int): String {
            return "RecommendDataLoader_${categoryId}"
        }

        /** The name DataManager registers the loader of a material type under: its cache key. */
        fun getLoaderName(categoryId: Int): String = buildKey(categoryId)
    }

    private val loaderName = "RecommendDataLoader"

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<RecommendCategoryData>> {
        return repository.getRecommendCategories(categoryId)
    }

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<RecommendCategoryData>> {
        return repository.getRecommendCategoriesPage(categoryId)
    }

    override fun saveToCache(data: RecommendCategoryData, callback: IDataLoader.LoadCallback?) {
        // A failed save is printed and swallowed, so a failing cache write does not throw out of
        // saveToCache. A null repository skips the save entirely.
        try {
            CategoryRepositoryProvider.getRepository()?.saveRecommendCategory(categoryId, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isCacheEnabled(): Boolean =
        true

    override fun getCacheKey(): String =
        buildKey(categoryId)
}

/*
 * Feeds text category data into the shared base repository. Both its remote fetch and its cache
 * fetch are calls on the injected DataApi. Data handed back for saving goes to the category
 * repository provider. The cache key is a fixed string and the cache flag is off.
 */
package com.kwai.bigshot.videoeditor.decorate

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.model.TextCategoryData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import io.reactivex.Observable

class DecorateChannelDataLoader(repository: DataApi)
   : BaseRepository<TextCategoryData>() {

   private val repository = repository

   override fun getCacheKey(): String {
      return "DecorateChannelDataLoader"
   }

   override fun isCacheEnabled(): Boolean {
      return false
   }

   override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TextCategoryData>> {
      return repository.getTextCategoriesSecond()
   }

   override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TextCategoryData>> {
      return repository.getTextCategoriesThird()
   }

   override fun saveToCache(
      data: TextCategoryData,
      callback: IDataLoader.LoadCallback?
   ) {
      // Saving is skipped when no repository is provided, and any exception is printed rather than
      // rethrown.
      try {
         CategoryRepositoryProvider.getRepository()?.saveTextCategory(data)
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }
}

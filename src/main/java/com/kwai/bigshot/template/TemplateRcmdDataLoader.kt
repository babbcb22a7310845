/*
 * Loads the recommended templates list through BaseRepository without parameters. The remote path
 * calls getTemplatesListAlt and the cache path calls getTemplatesList. Fetched data is saved
 * through CategoryRepositoryProvider's repository, and the callback is ignored throughout.
 */
package com.kwai.bigshot.template

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.model.TemplatesData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader

import io.reactivex.Observable

class TemplateRcmdDataLoader constructor(
    private val repository: DataApi
): BaseRepository<TemplatesData>() {

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TemplatesData>> {
        return repository.getTemplatesListAlt()
    }

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TemplatesData>> {
        return repository.getTemplatesList()
    }

    override fun saveToCache(data: TemplatesData, callback: IDataLoader.LoadCallback?) {
        try{
            // A null repository skips the save through the safe call. Any exception is printed and
            // swallowed, so it does not propagate out of saveToCache.
            CategoryRepositoryProvider.getRepository()?.saveTemplates(data)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun isCacheEnabled(): Boolean {
        return true
    }

    override fun getCacheKey(): String {
        return "TemplateRcmdDataLoader"
    }
}

/*
 * Loads one page of templates for a channel, with the channel id and page number carried in a
 * ListRequest passed as the load callback. Remote loads call getTemplatesPage, cache loads call
 * getTemplates, and saves go to RemoteDataSourceProvider's API under the same channel and page.
 * Each override that reads the callback requires a ListRequest.
 */
package com.kwai.bigshot.template

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache2.RemoteDataSourceProvider
import com.kwai.bigshot.model.TemplatesData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader

import io.reactivex.Observable

class TemplateListDataLoader constructor(
    private val repository: DataApi
): BaseRepository<TemplatesData>() {

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TemplatesData>> {
        // A null callback or a non-ListRequest callback throws IllegalArgumentException before any
        // request is built. The cache fetch and the save repeat these checks.
        require(callback != null) { "call getData() must set params" }
        require(callback is ListRequest)
        val listRequest = callback as ListRequest
        return repository.getTemplatesPage(listRequest.channelId, listRequest.page)
    }

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TemplatesData>> {
        require(callback != null) { "call getData() must set params" }
        require(callback is ListRequest)
        val listRequest = callback as ListRequest
        return repository.getTemplates(listRequest.channelId, listRequest.page)
    }

    override fun saveToCache(data: TemplatesData, callback: IDataLoader.LoadCallback?) {
        require(callback != null) { "call getData() must set params" }
        require(callback is ListRequest)
        val listRequest = callback as ListRequest
        try{
            RemoteDataSourceProvider.getApi()
                .saveTemplates(listRequest.channelId, listRequest.page, data)
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    override fun isCacheEnabled(): Boolean {
        return false
    }

    override fun getCacheKey(): String {
        return "TemplateListDataLoader"
    }

    /**
     * Always answers false, whatever has been loaded before.
     */
    override fun hasData(): Boolean {
        return false
    }

    /**
     * channelId and page pass unchanged to the fetch and save calls, so the same pair, for example
     * channel 3 and page 2, addresses one page in both.
     */
    class ListRequest(val channelId: Int, val page: Int): IDataLoader.LoadCallback
}

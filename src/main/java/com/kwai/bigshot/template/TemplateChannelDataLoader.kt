/*
 * Loads the template channel list through BaseRepository. The remote path calls
 * getTemplateChannelsAlt, the cache path calls getTemplateChannels, and fetched data is written
 * through CategoryRepositoryProvider's repository. No method reads the load callback, so getData
 * needs no parameters here.
 */
package com.kwai.bigshot.template

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.model.TemplateChannelList
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader

import io.reactivex.Observable

class TemplateChannelDataLoader constructor(
    private val repository: DataApi
): BaseRepository<TemplateChannelList>() {

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TemplateChannelList>> {
        return repository.getTemplateChannelsAlt()
    }

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TemplateChannelList>> {
        return repository.getTemplateChannels()
    }

    override fun saveToCache(data: TemplateChannelList, callback: IDataLoader.LoadCallback?) {
        try{
            // If getRepository() returns null, the safe call skips the save silently. Any
            // exception from saving is printed and swallowed, so a failed cache write does not
            // propagate out of saveToCache.
            CategoryRepositoryProvider.getRepository()?.saveTemplateChannels(data)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun isCacheEnabled(): Boolean {
        return true
    }

    override fun getCacheKey(): String {
        return "TemplateChannelDataLoader"
    }
}

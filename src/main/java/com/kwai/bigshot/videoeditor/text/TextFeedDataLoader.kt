/*
 * Fetches text feed data from the network only: the cache observable is always empty and caching
 * is off, so the params object passed as the load callback picks which DataApi request runs.
 */
package com.kwai.bigshot.videoeditor.text

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.model.TextFeedData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import io.reactivex.Observable

class TextFeedDataLoader(private val mRepository: DataApi) : BaseRepository<TextFeedData>() {

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?) = Observable.empty<BaseResponse<TextFeedData>>()

    /**
     * The callback doubles as the request params: LayoutIdsParams queries by a layout id string,
     * ChannelParams by channel id, null throws, and any other callback type completes empty
     * without a request.
     */
    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<TextFeedData>> {
        return when (callback) {
            null -> throw IllegalArgumentException("call getData() must set params")
            is LayoutIdsParams -> {
                mRepository.getTextFeedByKey(callback.layoutIds)
            }
            is ChannelParams -> {
                mRepository.getTextFeedById(callback.channelId)
            }
            else -> {
                Observable.empty()
            }
        }
    }

    override fun isCacheEnabled() = false

    override fun getCacheKey(): String {
        return "TextFeedDataLoader"
    }

    class ChannelParams(val channelId: Long) : IDataLoader.LoadCallback
    class LayoutIdsParams(val layoutIds: String) : IDataLoader.LoadCallback

}

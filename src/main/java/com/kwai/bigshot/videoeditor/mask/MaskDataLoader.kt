package com.kwai.bigshot.videoeditor.mask

import com.kwai.bigshot.data.DataApi
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import io.reactivex.Observable

/**
 * The editor's mask list, registered in DataManager under "MaskDataLoader". DataApi has no mask
 * request and no screen reads this loader yet, so it has no source: a request completes without
 * data, and with caching off (the default) DataManager never preloads it.
 */
class MaskDataLoader(private val repository: DataApi) : BaseRepository<Any>() {
    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<Any>> {
        return Observable.empty()
    }

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<Any>> {
        return Observable.empty()
    }

    override fun getCacheKey(): String {
        return "MaskDataLoader"
    }
}
